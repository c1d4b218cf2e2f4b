// Stand-in for XUI's XUILinearLayout (XUI isn't served): a LinearLayout with rounded corners, border.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class XUILinearLayout extends LinearLayout {
    /** Values of setRadius's hideRadiusSide: that side's two corners stay square. */
    public static final int HIDE_RADIUS_SIDE_NONE = 0;
    public static final int HIDE_RADIUS_SIDE_TOP = 1;
    public static final int HIDE_RADIUS_SIDE_RIGHT = 2;
    public static final int HIDE_RADIUS_SIDE_BOTTOM = 3;
    public static final int HIDE_RADIUS_SIDE_LEFT = 4;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int mRadius;
    private int mHideRadiusSide = HIDE_RADIUS_SIDE_NONE;

    public XUILinearLayout(Context context) {
        this(context, null);
    }

    public XUILinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XUILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The border is always 1dp wide and no XML attributes are read, unlike XUI's
        // XUILinearLayout, which also takes border width, radius, shadow and dividers from
        // attributes.
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(0);
    }

    public void setRadius(int radius) {
        setRadius(radius, HIDE_RADIUS_SIDE_NONE);
    }

    public void setRadius(int radius, int hideRadiusSide) {
        mRadius = radius;
        mHideRadiusSide = hideRadiusSide;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        if (mRadius > 0) {
            canvas.clipPath(shape(0));
        }
        super.draw(canvas);
        canvas.restoreToCount(save);
        if (mBorderPaint.getColor() != 0) {
            canvas.drawPath(shape(mBorderPaint.getStrokeWidth() / 2), mBorderPaint);
        }
    }

    private Path shape(float inset) {
        float r = mRadius;
        boolean top = mHideRadiusSide != HIDE_RADIUS_SIDE_TOP;
        boolean bottom = mHideRadiusSide != HIDE_RADIUS_SIDE_BOTTOM;
        boolean left = mHideRadiusSide != HIDE_RADIUS_SIDE_LEFT;
        boolean right = mHideRadiusSide != HIDE_RADIUS_SIDE_RIGHT;
        float tl = top && left ? r : 0;
        float tr = top && right ? r : 0;
        float br = bottom && right ? r : 0;
        float bl = bottom && left ? r : 0;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPath.reset();
        mPath.addRoundRect(mRect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        return mPath;
    }
}
