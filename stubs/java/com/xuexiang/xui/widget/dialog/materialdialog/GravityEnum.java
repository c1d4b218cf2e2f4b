// Stand-in for XUI's GravityEnum (XUI isn't served): the horizontal alignment of a MaterialDialog's text.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.view.Gravity;

public enum GravityEnum {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL),
    END(Gravity.END);

    final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }
}
