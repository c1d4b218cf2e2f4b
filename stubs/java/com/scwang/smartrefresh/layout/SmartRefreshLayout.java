// Stand-in for SmartRefreshLayout 1.x (1.x isn't served): pull the content down to refresh, up or to its end to load more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int mThreshold;
    private final int mTouchSlop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::onContentScrolled;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private int mState = IDLE;
    /** > 0: the content is pulled down (header strip shown), < 0: pulled up (footer strip shown) */
    private float mOffset;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThreshold = Math.round(60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(14 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** setNoMoreData(false): loading more works again */
    public SmartRefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        invalidate();
        return this;
    }

    /** shows the refresh header and calls the refresh listener */
    public boolean autoRefresh() {
        if (mState != IDLE || mRefreshListener == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    private void startRefresh() {
        mState = REFRESHING;
        animateTo(mThreshold);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = LOADING;
        animateTo(-mThreshold);
        mLoadMoreListener.onLoadMore(this);
    }

    private boolean canRefresh() {
        return mState == IDLE && mRefreshListener != null;
    }

    private boolean canLoadMore() {
        return mState == IDLE && mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** The view whose scrolling decides a pull: the first shown scrolling view in the content (e.g. a list inside a StatefulLayout), else the content. */
    private View scrollTarget() {
        View content = content();
        View target = content == null ? null : findScrolling(content);
        return target != null ? target : content;
    }

    private static View findScrolling(View view) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        invalidate();
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(animation -> setOffset((float) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void onContentScrolled() {
        View content = scrollTarget();
        if (content != null && canLoadMore() && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    /** Starts a drag when the finger has moved past the slop towards an edge the content can't scroll beyond. */
    private boolean startDragIfPulled(float dy) {
        View content = scrollTarget();
        if (dy > mTouchSlop && canRefresh() && (content == null || !content.canScrollVertically(-1))) {
            mDragging = true;
        } else if (dy < -mTouchSlop && canLoadMore() && (content == null || !content.canScrollVertically(1))) {
            mDragging = true;
        }
        if (mDragging && mAnimator != null) {
            mAnimator.cancel();
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || startDragIfPulled(ev.getY() - mDownY);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragging || startDragIfPulled(dy)) {
                    // half the finger's way, and only towards the edge the drag started at
                    setOffset(mOffset >= 0 && dy > 0 && canRefresh() ? dy / 2
                            : mOffset <= 0 && dy < 0 && canLoadMore() ? dy / 2 : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mThreshold) {
                        startRefresh();
                    } else if (-mOffset >= mThreshold) {
                        startLoadMore();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Every child is laid out over the whole area and only the first is moved as content, unlike
     * SmartRefreshLayout, which places header and footer children beside the content.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    /**
     * SmartRefreshLayout shows header and footer views for these states, while this stub has none
     * and paints the status text straight onto the canvas, centred in the exposed strip.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        String text;
        float y;
        if (mOffset > 0) {
            text = mState == REFRESHING ? "正在刷新…" : mOffset >= mThreshold ? "释放立即刷新" : "下拉刷新";
            y = mOffset / 2;
        } else if (mOffset < 0) {
            text = mState == LOADING ? "正在加载…" : mNoMoreData ? "没有更多数据了"
                    : -mOffset >= mThreshold ? "释放立即加载" : "上拉加载更多";
            y = getHeight() + mOffset / 2;
        } else {
            return;
        }
        canvas.drawText(text, getWidth() / 2f, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
