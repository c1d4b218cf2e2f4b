// Stand-in for XUI's StatefulLayout (XUI isn't served): a FrameLayout showing its content or an empty-state text.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StatefulLayout extends FrameLayout {
    private TextView mEmptyView;

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the empty state in place of the content. */
    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = new TextView(getContext());
            // Only a fixed text is shown, with no icon, unlike XUI's StatefulLayout, which also
            // has loading, error and offline states and shows an icon with its empty state.
            mEmptyView.setText("暂无数据");
            mEmptyView.setTextColor(Color.GRAY);
            mEmptyView.setTextSize(16);
            mEmptyView.setGravity(Gravity.CENTER);
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showEmpty(true);
    }

    /** Shows the content again. */
    public void showContent() {
        showEmpty(false);
    }

    private void showEmpty(boolean empty) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == mEmptyView) == empty ? VISIBLE : GONE);
        }
    }
}
