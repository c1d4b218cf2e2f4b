// Stand-in for XUtil's StringUtils (XUtil isn't served).
package com.xuexiang.xutil.common;

import java.util.List;

public final class StringUtils {
    private StringUtils() {
    }

    /** null or "" */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** the items joined by the separator; "" for null */
    public static String listToString(List<String> list, String separator) {
        return list == null ? "" : String.join(separator, list);
    }
}
