// Stand-in for XUI's BottomSheet (XUI isn't served): a dialog at the bottom of the screen; here the grid of icon items.
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        // The sheet appears at the bottom with no slide-in, unlike the library's bottom sheet,
        // which animates up from the screen edge.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Builds a BottomSheet whose items sit in rows of equal cells, one row per style value. */
    public static class BottomGridSheetBuilder {

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, BottomSheetItemView itemView);
        }

        private final Context mContext;
        private final SparseArray<LinearLayout> mRows = new SparseArray<>();
        private final List<BottomSheetItemView> mItems = new ArrayList<>();
        private OnSheetItemClickListener mListener;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        /** An icon and a text in the row given by style; the tag goes on the item view. */
        public BottomGridSheetBuilder addItem(@DrawableRes int iconRes, CharSequence text, Object tag, int style) {
            BottomSheetItemView item = new BottomSheetItemView(mContext);
            item.mIcon.setImageResource(iconRes);
            item.mText.setText(text);
            item.setTag(tag);
            LinearLayout row = mRows.get(style);
            if (row == null) {
                row = new LinearLayout(mContext);
                mRows.put(style, row);
            }
            // Cells share the row width equally and a full row never scrolls, whereas the library
            // sizes cells to the screen and lets a long row scroll sideways.
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mItems.add(item);
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            BottomSheet sheet = new BottomSheet(mContext);
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < mRows.size(); i++) {
                content.addView(mRows.valueAt(i));
            }
            for (BottomSheetItemView item : mItems) {
                item.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClick(sheet, item);
                    }
                });
            }
            sheet.setContentView(content);
            return sheet;
        }
    }
}
