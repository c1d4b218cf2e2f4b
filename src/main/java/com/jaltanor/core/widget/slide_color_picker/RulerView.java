/*
 * Draws an 8-pixel-wide white bar over the full view height, which the user moves by tapping or
 * dragging. The path is the same as in ColorPointer: onTouchEvent feeds a GestureDetector, and its
 * scroll and tap handlers pass the touch x to changeRect. Unlike ColorPointer, the bar always
 * starts at the center and is placed only on the first measure. The listener receives the center's
 * pixel x rather than a fraction. The rectangle is created in onMeasure, so drawing and touch
 * handling assume the view has been measured.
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

public class RulerView extends LinearLayout {
    GestureDetector mGestureDetector;
    int viewWidth;
    int viewHeight;
    /**
     * Created once in onMeasure and afterwards moved only by changeRect; later measures leave it
     * untouched, even if the height changes.
     */
    Rect pointerRect;
    /**
     * Typed with ColorPointer's listener, whose callback takes a double, so the int pixel center
     * is widened when it is passed.
     */
    ColorPointer.IPointerChangedListener pointerChangedListener;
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
            if (e2.getAction() == MotionEvent.ACTION_MOVE) {
                int x = (int) (e2.getX());
                // The whole bar must fit: at width 300, x from 0 to 292 moves it.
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


    public RulerView(Context context) {
        super(context);
        initView(context);
    }

    public RulerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void changeRect(int x) {
        // Unchanged positions are skipped, so the listener only hears about real moves.
        if (pointerRect.left != x) {
            pointerRect.left = x;
            pointerRect.right = x + 8;
            invalidate();
            if (pointerChangedListener != null) {
                // Passes the center in pixels: a left edge of 100 is reported as 104.
                pointerChangedListener.onPointerChanged(pointerRect.left + 4);
            }
        }
    }

    private void initView(Context context) {
        // Lets this ViewGroup run onDraw, which it skips by default when it has no background.
        setWillNotDraw(false);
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
        // Only the first measure places the bar: at width 300 and height 40 it spans 146 to 154
        // across and 0 to 40 down.
        if (pointerRect == null) {
            pointerRect = new Rect();
            pointerRect.left = viewWidth / 2 - 4;
            pointerRect.top = 0;
            pointerRect.right = pointerRect.left + 8;
            pointerRect.bottom = viewHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events go to the detector, but the return value comes from the base handling, which
        // claims them because the view is clickable.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setPointerChangedListener(ColorPointer.IPointerChangedListener pointerChangedListener) {
        // A null listener turns reporting off, since changeRect checks for null.
        this.pointerChangedListener = pointerChangedListener;
    }

    interface IPointerChangedListener {
        void onPointerChanged(int position);
    }
}
