/*
 * Looks up a drawable resource by name in the app package through getIdentifier; an unknown name
 * gives id 0, which getDrawable cannot resolve.
 */
package com.jaltanor.core.utils;

import android.graphics.drawable.Drawable;

import com.xuexiang.xui.XUI;

public final class HuxgDrawableUtils {

    public static Drawable getDrawable(String name) {
        return XUI.getContext().getDrawable(HuxgDrawableUtils.getDrawableId(name));
    }

    public static int getDrawableId(String name) {
        return XUI.getContext().getResources().getIdentifier(name, "drawable", XUI.getContext().getPackageName());
    }
}
