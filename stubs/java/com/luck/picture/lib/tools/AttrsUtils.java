// Stand-in for PictureSelector's AttrsUtils (PictureSelector 2.x isn't served): reads theme attributes.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.content.res.TypedArray;

public final class AttrsUtils {

    /** a boolean attribute of the context's theme, false when unset */
    public static boolean getTypeValueBoolean(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        boolean value = array.getBoolean(0, false);
        array.recycle();
        return value;
    }

    /** a colour attribute of the context's theme, 0 when unset */
    public static int getTypeValueColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        int value = array.getColor(0, 0);
        array.recycle();
        return value;
    }
}
