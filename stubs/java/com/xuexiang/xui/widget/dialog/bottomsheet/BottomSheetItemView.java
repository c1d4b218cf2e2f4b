// Stand-in for XUI's BottomSheetItemView (XUI isn't served): one icon-over-text cell of the grid bottom sheet.
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomSheetItemView extends LinearLayout {

    final ImageView mIcon;
    final TextView mText;

    public BottomSheetItemView(Context context) {
        this(context, null);
    }

    public BottomSheetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mIcon = new ImageView(context);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(mIcon, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setPadding(0, pad / 2, 0, 0);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
