// Stand-in for XUtil's StringUtils (XUtil isn't served).
package com.xuexiang.xutil.common;

import java.util.List;

public final class StringUtils {
    private StringUtils() {
    }

    /** isEmpty: null or "" */
    public static boolean b(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** listToString: the items joined by the separator; "" for null */
    public static String c(List<String> list, String separator) {
        return list == null ? "" : String.join(separator, list);
    }
}
