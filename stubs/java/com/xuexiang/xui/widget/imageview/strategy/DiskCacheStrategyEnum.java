// Stand-in for XUI's DiskCacheStrategyEnum (XUI isn't served): disk caching of ImageLoader loads.
package com.xuexiang.xui.widget.imageview.strategy;

public enum DiskCacheStrategyEnum {
    /** Cache the decoded image on disk. */
    RESOURCE,
    /** No disk cache. */
    NONE
}
