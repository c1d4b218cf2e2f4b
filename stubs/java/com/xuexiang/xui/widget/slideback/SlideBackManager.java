// Stand-in for XUI's SlideBackManager (XUI isn't served): a strip on the left edge; a swipe from it to the right calls back.
package com.xuexiang.xui.widget.slideback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlideBackManager {

    public interface SlideBackCallBack {
        void onSlideBack();
    }

    private final Activity mActivity;
    private boolean mHaveScroll;
    private SlideBackCallBack mCallBack;
    private View mEdge;

    SlideBackManager(Activity activity) {
        mActivity = activity;
    }

    /** Whether the page follows the finger during the swipe */
    public SlideBackManager haveScroll(boolean haveScroll) {
        mHaveScroll = haveScroll;
        return this;
    }

    /** What a completed swipe does */
    public SlideBackManager callBack(SlideBackCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /** Puts the edge strip over the activity's window */
    @SuppressLint("ClickableViewAccessibility")
    public SlideBackManager register() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        float density = mActivity.getResources().getDisplayMetrics().density;
        float trigger = 80 * density;
        mEdge = new View(mActivity);
        mEdge.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float dx = event.getRawX() - mDownX;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (mHaveScroll && content != null) {
                            content.setTranslationX(Math.max(0, dx));
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (content != null) {
                            content.setTranslationX(0);
                        }
                        if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > trigger && mCallBack != null) {
                            mCallBack.onSlideBack();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Only a left-edge strip is added and nothing is drawn on it, unlike XUI's SlideBack,
        // which draws a back arrow that grows with the swipe and can also use the right edge.
        decor.addView(mEdge, new FrameLayout.LayoutParams((int) (18 * density), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        return this;
    }

    void unregister() {
        if (mEdge != null && mEdge.getParent() instanceof ViewGroup) {
            ((ViewGroup) mEdge.getParent()).removeView(mEdge);
        }
        mEdge = null;
        mCallBack = null;
    }
}
