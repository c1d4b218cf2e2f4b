// Stand-in for XUI's SuperButton (XUI isn't served): a rounded button, drawn as RoundButton is.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.util.AttributeSet;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class SuperButton extends RoundButton {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
