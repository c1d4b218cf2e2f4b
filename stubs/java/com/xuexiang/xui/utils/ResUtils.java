// Stand-in for XUI's ResUtils (XUI isn't served): resource look-ups through the application context.
package com.xuexiang.xui.utils;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;

public final class ResUtils {

    private ResUtils() {
    }

    /** getColor */
    public static int c(@ColorRes int colorRes) {
        return ContextCompat.getColor(XUI.b(), colorRes);
    }

    /** getStringArray */
    public static String[] l(@ArrayRes int arrayRes) {
        return XUI.b().getResources().getStringArray(arrayRes);
    }
}
