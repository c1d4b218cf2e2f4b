// Stand-in for XUI's BaseIndicatorBanner (XUI isn't served): a ViewPager of items under a bar with the item's title and position.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends FrameLayout {
    private static final long SCROLL_PERIOD_MS = 5000;
    private final List<E> mItems = new ArrayList<>();
    private final ViewPager mViewPager;
    private final LinearLayout mBar;
    private final TextView mTitleView;
    private final TextView mIndicatorView;
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mItems.size());
            postDelayed(this, SCROLL_PERIOD_MS);
        }
    };

    public BaseIndicatorBanner(Context context) {
        this(context, null);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = onCreateItemView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        mBar = new LinearLayout(context);
        mBar.setBackgroundColor(0x66000000);
        mBar.setPadding(pad, pad / 2, pad, pad / 2);
        mBar.setVisibility(GONE);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine(true);
        mBar.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mIndicatorView = new TextView(context);
        mIndicatorView.setTextColor(Color.WHITE);
        mBar.addView(mIndicatorView);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** The view of the item at this position. */
    public abstract View onCreateItemView(int position);

    /** Shows the title of the item at this position in the bottom bar's text view. */
    public abstract void onTitleSelect(TextView tv, int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> items) {
        mItems.clear();
        mItems.addAll(items);
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        mBar.setVisibility(mItems.isEmpty() ? GONE : VISIBLE);
        showPosition(0);
        return (T) this;
    }

    /** The item at this position, or null if there is none. */
    public E getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /** The width of an item: the banner's width, or the screen's before the banner is laid out. */
    public int getItemWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    /** The banner's height to width ratio, used when its layout height isn't fixed. */
    public double getContainerScale() {
        return 0.5;
    }

    /** Moves on to the next item every few seconds. */
    public void startScroll() {
        pauseScroll();
        if (mItems.size() > 1) {
            postDelayed(mScrollTask, SCROLL_PERIOD_MS);
        }
    }

    public void pauseScroll() {
        removeCallbacks(mScrollTask);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && width > 0) {
            int height = (int) (width * getContainerScale());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void showPosition(int position) {
        if (!mItems.isEmpty()) {
            onTitleSelect(mTitleView, position);
            // The position shows as text, such as "2/5" for position 1 of five items, whereas
            // XUI's indicator banner draws a row of dots or shapes for it.
            mIndicatorView.setText((position + 1) + "/" + mItems.size());
        }
    }
}
