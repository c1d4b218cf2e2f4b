/*
 * Callback for a detected double tap, given the second down event.
 */
package com.jaltanor.xspqsy.widget.resizable_bounding_box;

import android.view.MotionEvent;

public interface DoubleClickListener {
    void onDoubleClick(MotionEvent e);
}
