/*
 * Detects double taps by counting ACTION_DOWN events and comparing the times of the first and
 * second down against a millisecond interval, calling the listener when the gap is short enough.
 * All other actions are ignored, so the owner has to forward every touch event.
 */
package com.jaltanor.xspqsy.widget.resizable_bounding_box;

import android.content.Context;
import android.view.MotionEvent;

public class DoubleClickDetector {

    private int count = 0;//点击次数

    private long firstClick = 0;//第一次点击时间

    private long secondClick = 0;//第二次点击时间

    private int doubleClickIntervalMilliseconds = 900;//双击间隔毫秒数 默认 900毫秒

    private Context context;

    private DoubleClickListener doubleClickListener;


    public DoubleClickDetector(Context context, DoubleClickListener doubleClickListener) {
        this.context = context;
        this.doubleClickListener = doubleClickListener;
    }

    public DoubleClickDetector(Context context,int doubleClickIntervalMilliseconds, DoubleClickListener doubleClickListener) {
        this.context = context;
        this.doubleClickListener = doubleClickListener;
        this.doubleClickIntervalMilliseconds = doubleClickIntervalMilliseconds;
    }


    //不要忘记主界面需要将 onTouchEvent事件传递进来
    public void onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            count++;
            if (1 == count) {
                firstClick = System.currentTimeMillis();//记录第一次点击时间
            } else if (2 == count) {
                secondClick = System.currentTimeMillis();//记录第二次点击时间
                // Strict less-than: with 500 ms, downs at 0 and 400 fire, while downs at 0 and 600
                // do not, and the later down then becomes the new first click with count 1.
                if (secondClick - firstClick < doubleClickIntervalMilliseconds) {//判断二次点击时间间隔是否在设定的间隔时间之内
                    if (doubleClickListener != null) {
                        doubleClickListener.onDoubleClick(event);
                    }
                    count = 0;
                    firstClick = 0;
                } else {
                    firstClick = secondClick;
                    count = 1;
                }
                secondClick = 0;
            }
        }
    }
}
