/*
 * Draws an 8-pixel-wide white bar over the full view height, which the user moves by tapping or
 * dragging sideways. Touches go through onTouchEvent into a GestureDetector, whose scroll and
 * single-tap handlers pass the touch x to changeRect. Positions where the bar would not fit inside
 * the view width are ignored. changeRect moves the rectangle and reports the bar's center, as a
 * fraction of the width, to the registered listener. The rectangle is created in onMeasure, so
 * onDraw and the touch handlers assume a measure has already happened.
 */
package com.jaltanor.core.widget.slide_color_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ColorPointer extends LinearLayout {
    GestureDetector mGestureDetector;
    /**
     * Fraction of the width at which the bar's center is placed; any negative value counts as
     * unset.
     */
    double leftPercent = -1;// 未设置
    int viewWidth;
    int viewHeight;
    /**
     * Bar bounds in view pixels, always 8 wide (right = left + 8), spanning from 0 to the measured
     * height once placed.
     */
    Rect pointerRect;
    IPointerChangedListener pointerChangedListener;

    private final GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onContextClick(MotionEvent e) {
            return super.onContextClick(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only move events are handled, and each uses the finger's current x rather than
            // summing distanceX, so a drag follows the finger directly.
            if (e2.getAction() == MotionEvent.ACTION_MOVE) {
                int x = (int) (e2.getX());
                // Accept x only if the whole bar fits: at width 400, x from 0 to 392 moves it, and
                // x 393 is dropped because 393 + 8 exceeds 400.
                if (x >= 0 && x + 8 <= viewWidth) {
                    changeRect(x);
                    invalidate();
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int x = (int) (e.getX());
            if (x >= 0 && x + 8 <= viewWidth) {
                changeRect(x);
                invalidate();
            }
            return super.onSingleTapUp(e);
        }
    };


    public ColorPointer(Context context) {
        super(context);
        initView(context);
    }

    public ColorPointer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ColorPointer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ColorPointer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void changeRect(int x) {
        // An unchanged left edge is skipped, so repeated touches at one pixel do not notify the
        // listener again.
        if (pointerRect.left != x) {
            pointerRect.left = x;
            pointerRect.right = x + 8;
            invalidate();
            if (pointerChangedListener != null) {
                // Reports the bar's center, left + 4, over the width: at width 400, x 96 gives 100
                // / 400 = 0.25, which is the inverse of the leftPercent placement in onMeasure.
                pointerChangedListener.onPointerChanged((pointerRect.left + 4.0d) / viewWidth);
            }
        }
    }

    private void initView(Context context) {
        // A LinearLayout with no background skips onDraw by default; clearing this flag lets the
        // bar be painted.
        setWillNotDraw(false);
        // Being clickable makes the base onTouchEvent claim the down event, so later move and up
        // events keep arriving for the gesture detector.
        setClickable(true);
        this.mGestureDetector = new GestureDetector(context, onGestureListener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4.0f);
        canvas.drawRect(pointerRect, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The bar is placed on the first measure that gives the view a size (a weighted parent can
        // measure it at 0 first). Later measures update viewWidth but keep the bar, so
        // setLeftPercent only has an effect before then. At width 400 the centered bar spans 196
        // to 204, and leftPercent 0.25 gives left 96.
        if (pointerRect == null || pointerRect.bottom == 0) {
            pointerRect = new Rect();
            // 未设置leftPercent时指针居中
            pointerRect.left = leftPercent < 0 ? viewWidth / 2 - 4 : (int) (viewWidth * leftPercent - 4);
            pointerRect.top = 0;
            pointerRect.right = pointerRect.left + 8;
            pointerRect.bottom = viewHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector first; its result is ignored and the base handling
        // decides what is returned.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * For touch-driven moves the fraction lies between 4 / width and (width - 4) / width, because
     * the bar's center can never be closer than 4 pixels to either edge.
     */
    interface IPointerChangedListener {
        void onPointerChanged(double percent);
    }

    /**
     * @param leftPercent 坐标轴原点位于左上角
     */
    public void setLeftPercent(double leftPercent) {
        // Only stores the value: nothing is redrawn and the listener is not called.
        this.leftPercent = leftPercent;
    }

    public void setPointerChangedListener(IPointerChangedListener pointerChangedListener) {
        // A null listener turns reporting off, since changeRect checks for null before calling it.
        this.pointerChangedListener = pointerChangedListener;
    }
}
