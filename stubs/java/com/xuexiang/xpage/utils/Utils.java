// Stand-in for XPage's Utils (XPage isn't served): dp to px.
package com.xuexiang.xpage.utils;

import android.content.Context;

public final class Utils {
    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
