/*
 * Image banner that gives the MyImageBanner base its own item layout and image view id, and
 * narrows each item by 32 dp.
 */
package com.jaltanor.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jaltanor.core.widget.view_pager_banner.MyImageBanner;
import com.jaltanor.xspqsy.R;
import com.xuexiang.xui.utils.DensityUtils;

public class RadiusImageBanner extends MyImageBanner<RadiusImageBanner> {
    public RadiusImageBanner(Context context) {
        super(context);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.xui_adapter_radius_image;
    }

    @Override
    protected int getImageViewId() {
        return R.id.riv;
    }

    @Override
    public int getItemWidth() {
        // DensityUtils converts 32 dp to pixels for the screen density, e.g. 96 px at density 3,
        // so a 1080 px base width becomes 984.
        return super.getItemWidth() - DensityUtils.dp2px(getContext(), 32.0F);
    }
}
