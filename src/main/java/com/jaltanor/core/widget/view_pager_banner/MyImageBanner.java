/*
 * Abstract indicator banner over MyBannerItem pages, where subclasses supply the page layout and
 * the id of its image view. Each page is inflated and its image is loaded from the item's URL,
 * else from its bitmap, else the placeholder is shown. Every constructor calls initImageBanner for
 * defaults: a placeholder colour, caching on, and a scale taken from getContainerScale(). The
 * setters return Self so configuration calls can be chained on the concrete subclass.
 */
package com.jaltanor.core.widget.view_pager_banner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltanor.xspqsy.R;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseIndicatorBanner;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.imageview.strategy.LoadOption;
import com.xuexiang.xutil.display.ImageUtils;

import java.lang.ref.WeakReference;

public abstract class MyImageBanner<Self extends MyImageBanner<Self>> extends BaseIndicatorBanner<MyBannerItem, Self> {
    /**
     * 图片加载完成前的占位图
     */
    protected Drawable mPlaceHolder;
    /**
     * 是否缓存IMG
     */
    protected boolean mEnableCache;
    /**
     * 图片高宽比
     */
    protected double mScale;


    public MyImageBanner(Context context) {
        super(context);
        initImageBanner(context);
    }


    public MyImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImageBanner(context);
    }

    public MyImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageBanner(context);
    }


    /**
     * 是否启用缓存
     *
     * @param enableCache 是否启用
     * @return Self
     */
    public Self enableCache(boolean enableCache) {
        this.mEnableCache = enableCache;
        // The unchecked cast holds because Self is bound to the concrete subclass type.
        return (Self) this;
    }

    public boolean getEnableCache() {
        return this.mEnableCache;
    }

    public Drawable getPlaceHolderDrawable() {
        return this.mPlaceHolder;
    }

    public Self setPlaceHolderDrawable(Drawable mPlaceHolder) {
        this.mPlaceHolder = mPlaceHolder;
        return (Self) this;
    }

    public double getScale() {
        return this.mScale;
    }

    public Self setScale(double mScale) {
        this.mScale = mScale;
        return (Self) this;
    }


    protected void initImageBanner(Context context) {
        this.mPlaceHolder = new ColorDrawable(ResUtils.getColor(R.color.default_image_banner_placeholder_color));
        this.mEnableCache = true;
        // Overwrites any scale the base constructor may have set, because this runs after super().
        this.mScale = getContainerScale();
    }

    /**
     * Item的布局Id
     */
    protected abstract int getItemLayoutId();

    /**
     * 设置Item的图片ImageViewId
     */
    protected abstract int getImageViewId();


    @Override
    public void onTitleSelect(TextView tv, int position) {
        MyBannerItem item = getItem(position);
        // A null item leaves the title text unchanged.
        if (item != null) {
            tv.setText(item.title);
        }
    }

    @Override
    public View onCreateItemView(int position) {
        View view = View.inflate(getContext(), getItemLayoutId(), null);
        ImageView img = view.findViewById(getImageViewId());
        WeakReference<ImageView> weakImg = new WeakReference<>(img);
        ImageView iv = weakImg.get();
        MyBannerItem item = getItem(position);
        // With no item, or no view for getImageViewId() in the layout, the page is returned
        // without any image set.
        if (item != null && iv != null) {
            loadingImageView(iv, item);
        }
        return view;
    }

    /**
     * item图片异步加载
     *
     * @param imageView 图片容器
     * @param item      当前Item
     */
    protected void loadingImageView(ImageView imageView, MyBannerItem item) {
        String imgUrl = item.imgUrl;


        // A non-empty URL takes precedence over the bitmap; when both are absent the placeholder
        // is shown directly.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (mScale > 0) {
                int width = getItemWidth();
                // Height follows width times the height-to-width ratio, truncated: width 1080 with
                // scale 0.5 gives 540.
                int height = (int) (width * mScale);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

                // The placeholder is shown while loading, and the explicit size matches the layout
                // params set above.
                LoadOption option = LoadOption.of(mPlaceHolder);
                option.setSize(width, height);
                // RESOURCE stores the decoded result on disk; NONE skips the disk cache when
                // caching is turned off.
                option.setCacheStrategy(mEnableCache ? DiskCacheStrategyEnum.RESOURCE : DiskCacheStrategyEnum.NONE);

                ImageLoader.get().loadImage(imageView, imgUrl, option);
            } else {
                // With a scale of 0 or less, the view keeps its layout size and the loader gets no
                // target size.
                ImageLoader.get().loadImage(imageView, imgUrl, mPlaceHolder, mEnableCache ? DiskCacheStrategyEnum.RESOURCE : DiskCacheStrategyEnum.NONE);
            }
        } else if (item.getBitmap() != null) {
            if (mScale > 0) {
                int width = getItemWidth();
                int height = (int) (width * mScale);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

                LoadOption option = LoadOption.of(mPlaceHolder);
                option.setSize(width, height);
                option.setCacheStrategy(mEnableCache ? DiskCacheStrategyEnum.RESOURCE : DiskCacheStrategyEnum.NONE);

                // The bitmap is wrapped as a Drawable so it passes through the same loader, and so
                // the same sizing and cache options, as the URL path.
                Drawable drawable = ImageUtils.bitmap2Drawable(item.getBitmap());
                ImageLoader.get().loadImage(imageView, drawable, option);
            } else {
                Drawable drawable = ImageUtils.bitmap2Drawable(item.getBitmap());
                ImageLoader.get().loadImage(imageView, drawable, mPlaceHolder, mEnableCache ? DiskCacheStrategyEnum.RESOURCE : DiskCacheStrategyEnum.NONE);
            }
        } else {
            imageView.setImageDrawable(mPlaceHolder);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Auto-scroll is paused before detaching, so the banner does not keep scrolling while it
        // is off the window.
        pauseScroll();
        super.onDetachedFromWindow();
    }
}
