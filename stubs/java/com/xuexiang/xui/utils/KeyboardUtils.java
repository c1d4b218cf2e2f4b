// Stand-in for XUI's KeyboardUtils (XUI isn't served): the key filter that disables back and home on a screen.
package com.xuexiang.xui.utils;

import android.view.KeyEvent;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Whether the key may go on to the default handling: false for back and home, which are disabled. */
    public static boolean onDisableBackKeyDown(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME;
    }
}
