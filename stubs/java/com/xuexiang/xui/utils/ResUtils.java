// Stand-in for XUI's ResUtils (XUI isn't served): resource look-ups through the application context.
package com.xuexiang.xui.utils;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;

public final class ResUtils {

    private ResUtils() {
    }

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(XUI.getContext(), colorRes);
    }

    public static String[] getStringArray(@ArrayRes int arrayRes) {
        return XUI.getContext().getResources().getStringArray(arrayRes);
    }
}
