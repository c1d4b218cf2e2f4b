/*
 * A GridView that measures itself as tall as all its rows instead of scrolling, so it can sit
 * inside a scrolling parent and show every item.
 */
package com.jaltanor.core.widget.wrapped_grid_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapedGridView extends GridView {

    public WrapedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, and AT_MOST with it
        // lets the grid take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


    public WrapedGridView(Context context){
        super(context);
    }

    public WrapedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
