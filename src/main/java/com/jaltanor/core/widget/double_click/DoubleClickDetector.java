/*
 * Counts touch-down events handed in by a view and calls the listener when two downs arrive closer
 * together than the interval, which is 900 ms unless the constructor sets it; a second down that
 * comes too late becomes the new first one.
 */
package com.jaltanor.core.widget.double_click;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 描述 : 双击时间检测器
 */
public class DoubleClickDetector {

    /**
     * Downs counted since the last reset; it is 0 or 1 between calls and reaches 2 only inside
     * onTouchEvent.
     */
    private int count = 0;
    private long firstClick = 0;
    private long secondClick = 0;

    /** ms */
    private int doubleClickIntervalMilliseconds = 900;

    private DoubleClickListener doubleClickListener;//双击回调

    private Context context;

    /**
     * 外部调用
     * @param event 需要外部控件自己调用它的onTouchEvent方法，传进来的
     */
    public void onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN changes the state, so moves and ups between taps are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            count++;
            if (1 == count) {
                firstClick = System.currentTimeMillis();
            } else if (2 == count) {
                secondClick = System.currentTimeMillis();
                // The test is strict less-than: downs at 1000 and 1900 ms are exactly 900 apart,
                // and no double click fires.
                if (secondClick - firstClick < doubleClickIntervalMilliseconds) {//判断两次点击的时间间隔（默认 900ms）
                    if (doubleClickListener != null) {
                        doubleClickListener.onDoubleClick(event);//回调
                    }
                    count = 0;
                    firstClick = 0;
                } else {
                    // With downs at 1000 and 2000 ms, the second down starts a new pair, so a
                    // third down at 2300 ms still fires.
                    firstClick = secondClick;
                    count = 1;
                }
                secondClick = 0;
            }
        }
    }

    public DoubleClickDetector(Context context, DoubleClickListener doubleClickListener) {
        this.context = context;
        this.doubleClickListener = doubleClickListener;
    }

    public DoubleClickDetector(Context context, int doubleClickIntervalMilliseconds, DoubleClickListener doubleClickListener) {
        this.context = context;
        this.doubleClickListener = doubleClickListener;
        this.doubleClickIntervalMilliseconds = doubleClickIntervalMilliseconds;
    }

}
