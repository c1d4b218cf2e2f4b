// Stand-in for XUI's XUIGroupListView (XUI isn't served): a vertical list of tappable text rows, added by sections.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XUIGroupListView extends LinearLayout {

    public XUIGroupListView(Context context) {
        this(context, null);
    }

    public XUIGroupListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XUIGroupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    /** A white row showing the text. */
    public TextView createItemView(CharSequence text) {
        // Builds a plain TextView row, whereas XUI's createItemView returns an
        // XUICommonListItemView, which can also hold an image, a detail text and an accessory such
        // as a chevron or a switch.
        float density = getResources().getDisplayMetrics().density;
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(15);
        item.setTextColor(0xFF333333);
        item.setBackgroundColor(Color.WHITE);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setMinHeight(Math.round(52 * density));
        int pad = Math.round(16 * density);
        item.setPadding(pad, 0, pad, 0);
        return item;
    }

    public static class Section {
        private final Context mContext;
        private final List<View> mItems = new ArrayList<>();

        Section(Context context) {
            mContext = context;
        }

        public Section addItemView(View itemView, View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            mItems.add(itemView);
            return this;
        }

        /** Adds the section's rows to the list, after a gap, with a thin line between rows. */
        public void addTo(XUIGroupListView groupListView) {
            float density = mContext.getResources().getDisplayMetrics().density;
            View gap = new View(mContext);
            groupListView.addView(gap, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(12 * density)));
            for (int i = 0; i < mItems.size(); i++) {
                if (i > 0) {
                    View line = new View(mContext);
                    line.setBackgroundColor(0xFFE0E0E0);
                    groupListView.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                }
                groupListView.addView(mItems.get(i), new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
