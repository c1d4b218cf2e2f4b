// Stand-in for XUI's ImageLoader (XUI isn't served): loads a path, URL or drawable into an ImageView with Glide.
package com.xuexiang.xui.widget.imageview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.imageview.strategy.LoadOption;

public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    /** The loader. */
    public static ImageLoader get() {
        return INSTANCE;
    }

    /** Loads the image (a path or URL String, or a Drawable) with the option. */
    public void loadImage(ImageView imageView, Object image, LoadOption option) {
        RequestOptions request = new RequestOptions()
                .placeholder(option.placeholder)
                // a drawable is already in memory: nothing to cache on disk
                .diskCacheStrategy(option.cacheStrategy == DiskCacheStrategyEnum.NONE
                        || image instanceof Drawable ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESOURCE);
        if (option.width > 0 && option.height > 0) {
            request = request.override(option.width, option.height);
        }
        RequestBuilder<Drawable> builder = image instanceof Drawable
                ? Glide.with(imageView).load((Drawable) image) : Glide.with(imageView).load(image);
        builder.apply(request).into(imageView);
    }

    /** Loads the image (a path or URL String, or a Drawable) at its own size. */
    public void loadImage(ImageView imageView, Object image, Drawable placeholder,
                          DiskCacheStrategyEnum cacheStrategy) {
        loadImage(imageView, image, LoadOption.of(placeholder).setCacheStrategy(cacheStrategy));
    }
}
