/*
 * Callback that receives the second down event of a detected double click.
 */
package com.jaltanor.core.widget.double_click;

import android.view.MotionEvent;

public interface DoubleClickListener {
    void onDoubleClick(MotionEvent event);
}
