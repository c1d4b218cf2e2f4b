/*
 * Formats a double with one decimal digit, e.g. 2.46 gives "2.5"; both zeros give "0.0".
 */
package com.jaltanor.core.utils;

import java.text.DecimalFormat;

public class NumberUtils {

    public static String keep1BitFloat(double number) {
        if (number == 0D) {
            return "0.0";
        } else {
            return new DecimalFormat("0.0").format(number);
        }
    }
}
