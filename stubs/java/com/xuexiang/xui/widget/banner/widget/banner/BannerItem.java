// Stand-in for XUI's BannerItem (XUI isn't served): one banner page, an image URL and a title.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    public String imgUrl;
    public String title;
}
