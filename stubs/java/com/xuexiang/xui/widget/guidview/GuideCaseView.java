// Stand-in for XUI's GuideCaseView (XUI isn't served): a dim overlay with a title around a focused view, closed by a tap.
package com.xuexiang.xui.widget.guidview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GuideCaseView extends FrameLayout {
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFocusRect = new RectF();
    private final TextView mTitleView;
    private Activity mActivity;
    private View mFocusView;
    private FocusShape mFocusShape = FocusShape.ROUNDED_RECTANGLE;
    private int mRoundRectRadius;

    public GuideCaseView(Context context) {
        this(context, null);
    }

    public GuideCaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(17);
        mTitleView.setGravity(Gravity.CENTER);
        int pad = Math.round(32 * getResources().getDisplayMetrics().density);
        mTitleView.setPadding(pad, 0, pad, 0);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setOnClickListener(v -> dismiss());
    }

    /** Puts the overlay over the activity's content. */
    public void show() {
        if (getParent() == null && mActivity != null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(0xB3000000);
        // Only ROUNDED_RECTANGLE gets a cut-out here, while XUI's GuideCaseView also draws a
        // circular focus, which is its default shape.
        if (mFocusView != null && mFocusView.isShown() && mFocusShape == FocusShape.ROUNDED_RECTANGLE) {
            int[] focus = new int[2];
            int[] self = new int[2];
            mFocusView.getLocationInWindow(focus);
            getLocationInWindow(self);
            float left = focus[0] - self[0];
            float top = focus[1] - self[1];
            mFocusRect.set(left, top, left + mFocusView.getWidth(), top + mFocusView.getHeight());
            float radius = Math.min(mRoundRectRadius, Math.min(mFocusRect.width(), mFocusRect.height()) / 2);
            canvas.drawRoundRect(mFocusRect, radius, radius, mClearPaint);
        }
        canvas.restoreToCount(layer);
    }

    public static class Builder {
        private final Activity mActivity;
        private View mFocusView;
        private String mTitle;
        private FocusShape mFocusShape = FocusShape.ROUNDED_RECTANGLE;
        private int mRoundRectRadius;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder focusOn(View view) {
            mFocusView = view;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            mFocusShape = focusShape;
            return this;
        }

        public Builder roundRectRadius(int radius) {
            mRoundRectRadius = radius;
            return this;
        }

        public GuideCaseView build() {
            GuideCaseView view = new GuideCaseView(mActivity);
            view.mActivity = mActivity;
            view.mFocusView = mFocusView;
            view.mFocusShape = mFocusShape;
            view.mRoundRectRadius = mRoundRectRadius;
            view.mTitleView.setText(mTitle);
            return view;
        }
    }
}
