// Stand-in for XUI's XToast (XUI isn't served): real android.widget.Toast with a coloured box per kind (normal, success, error, info, warning).
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

public final class XToast {

    private static final int NORMAL = 0xFF353A3E;
    private static final int SUCCESS = 0xFF388E3C;
    private static final int ERROR = 0xFFD50000;
    private static final int INFO = 0xFF3F51B5;
    private static final int WARNING = 0xFFFEC005;

    private static Toast sLastToast;

    private XToast() {
    }

    /** The toast settings, shared by every toast. */
    public static final class Config {
        private static final Config INSTANCE = new Config();
        int yOffset = 0;
        boolean allowQueue = true;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        /** Distance of the toast from the bottom of the screen, in px. */
        public Config setYOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        /** When false a new toast replaces the one showing instead of waiting for it. */
        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }
    }

    private static Toast make(Context context, CharSequence text, int duration, int color) {
        if (text == null) {
            text = "";
        }
        Toast toast = Toast.makeText(context, text, duration);
        // The kinds differ only by box colour and show no icon, unlike XUI's XToast, which is
        // built on Toasty and shows an icon for success, error, info and warning.
        TextView view = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        view.setTextColor(color == WARNING ? Color.BLACK : Color.WHITE);
        view.setText(text);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(20 * density);
        view.setBackground(background);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, Config.INSTANCE.yOffset);
        if (!Config.INSTANCE.allowQueue && sLastToast != null) {
            sLastToast.cancel();
        }
        sLastToast = toast;
        return toast;
    }

    private static Toast make(Context context, @StringRes int text, int duration, int color) {
        return make(context, context.getText(text), duration, color);
    }

    // normal
    public static Toast normal(Context context, CharSequence text, int duration) {
        return make(context, text, duration, NORMAL);
    }

    public static Toast normal(Context context, @StringRes int text, int duration) {
        return make(context, text, duration, NORMAL);
    }

    public static Toast normal(Context context, CharSequence text) {
        return make(context, text, Toast.LENGTH_SHORT, NORMAL);
    }

    public static Toast normal(Context context, @StringRes int text) {
        return make(context, text, Toast.LENGTH_SHORT, NORMAL);
    }

    // success
    public static Toast success(Context context, CharSequence text, int duration) {
        return make(context, text, duration, SUCCESS);
    }

    public static Toast success(Context context, @StringRes int text, int duration) {
        return make(context, text, duration, SUCCESS);
    }

    public static Toast success(Context context, CharSequence text) {
        return make(context, text, Toast.LENGTH_SHORT, SUCCESS);
    }

    public static Toast success(Context context, @StringRes int text) {
        return make(context, text, Toast.LENGTH_SHORT, SUCCESS);
    }

    // error
    public static Toast error(Context context, CharSequence text, int duration) {
        return make(context, text, duration, ERROR);
    }

    public static Toast error(Context context, @StringRes int text, int duration) {
        return make(context, text, duration, ERROR);
    }

    public static Toast error(Context context, CharSequence text) {
        return make(context, text, Toast.LENGTH_SHORT, ERROR);
    }

    public static Toast error(Context context, @StringRes int text) {
        return make(context, text, Toast.LENGTH_SHORT, ERROR);
    }

    // info
    public static Toast info(Context context, CharSequence text, int duration) {
        return make(context, text, duration, INFO);
    }

    public static Toast info(Context context, @StringRes int text, int duration) {
        return make(context, text, duration, INFO);
    }

    public static Toast info(Context context, CharSequence text) {
        return make(context, text, Toast.LENGTH_SHORT, INFO);
    }

    public static Toast info(Context context, @StringRes int text) {
        return make(context, text, Toast.LENGTH_SHORT, INFO);
    }

    // warning
    public static Toast warning(Context context, CharSequence text, int duration) {
        return make(context, text, duration, WARNING);
    }

    public static Toast warning(Context context, @StringRes int text, int duration) {
        return make(context, text, duration, WARNING);
    }

    public static Toast warning(Context context, CharSequence text) {
        return make(context, text, Toast.LENGTH_SHORT, WARNING);
    }

    public static Toast warning(Context context, @StringRes int text) {
        return make(context, text, Toast.LENGTH_SHORT, WARNING);
    }
}
