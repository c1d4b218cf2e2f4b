/*
 * Banner item that adds an optional Bitmap, which MyImageBanner shows when the item has no image
 * URL.
 */
package com.jaltanor.core.widget.view_pager_banner;

import android.graphics.Bitmap;

import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

/**
 * 多种格式 banner的子项实体
 */

public class MyBannerItem extends BannerItem {

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns this so calls can be chained.
     */
    public MyBannerItem setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public Bitmap bitmap;
}
