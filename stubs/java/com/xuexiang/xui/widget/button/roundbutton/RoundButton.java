// Stand-in for XUI's RoundButton (XUI isn't served): a Button on a rounded background that shows its states.
package com.xuexiang.xui.widget.button.roundbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class RoundButton extends Button {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The library's RoundButton takes its fill, border and corner radius from its own layout
        // attributes. This stub ignores those and only falls back to fixed state colors when no
        // android:background is given.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(0xFFBDBDBD));
            states.addState(new int[]{android.R.attr.state_pressed}, shape(0xFF1B6FA8));
            states.addState(new int[0], shape(0xFF299EE3));
            setBackground(states);
            if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
                setTextColor(Color.WHITE);
            }
        }
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(24 * getResources().getDisplayMetrics().density);
        return drawable;
    }
}
