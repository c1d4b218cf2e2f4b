/*
 * Splits a color string parsed by Color.parseColor into separate red, green, blue and alpha values
 * held in RGBA, whose toInt packs them back into an ARGB int.
 */
package com.jaltanor.core.utils;

import android.graphics.Color;

public class ColorUtils {

    public static class RGBA
    {
        int red;
        int green;
        int blue;
        int alpha;

        public int toInt()
        {
            return Color.argb(alpha, red, green, blue);
        }
    }

    public static RGBA alpha(String hex, float ratio) {
        RGBA rgb = new RGBA();
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        int color = Color.parseColor(hex);

        rgb.red = Color.red(color);
        rgb.green = Color.green(color);
        rgb.blue = Color.blue(color);
        // The string's own alpha is dropped and replaced: ratio 1 gives 255, ratio 0.5 gives 128
        // (127.5 rounded), ratio 0 gives 0.
        rgb.alpha = Math.round(255 * ratio);
        return rgb;
    }



    public static RGBA hex2rgb(String hex) {
        RGBA rgb = new RGBA();
        int color = Color.parseColor(hex);

        rgb.red = Color.red(color);
        rgb.green = Color.green(color);
        rgb.blue = Color.blue(color);
        // Keeps the alpha from the string, which is 255 when the string has no alpha part.
        rgb.alpha = Color.alpha(color);
        return rgb;
    }
}
