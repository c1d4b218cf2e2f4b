// Stand-in for XUI's LoadOption (XUI isn't served): placeholder, size and disk caching of a load.
package com.xuexiang.xui.widget.imageview.strategy;

import android.graphics.drawable.Drawable;

public class LoadOption {
    public final Drawable placeholder;
    public int width;
    public int height;
    public DiskCacheStrategyEnum cacheStrategy = DiskCacheStrategyEnum.RESOURCE;

    private LoadOption(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    /** An option with this placeholder. */
    public static LoadOption of(Drawable placeholder) {
        return new LoadOption(placeholder);
    }

    /** Sets the size the image is loaded at. */
    public LoadOption setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Sets the disk caching. */
    public LoadOption setCacheStrategy(DiskCacheStrategyEnum cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
        return this;
    }
}
