// Stand-in for XUI's TitleBar (XUI isn't served): a bar with a back arrow, a centred title and text actions.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {
    private final TextView mLeftText;
    private final TextView mCenterText;
    private final LinearLayout mActionsLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        TypedValue primary = new TypedValue();
        boolean themed = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true)
                && primary.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && primary.type <= TypedValue.TYPE_LAST_COLOR_INT;
        setBackgroundColor(themed ? primary.data : 0xFF299EE3);

        // The back control here is a "‹" character in a text view, whereas XUI's TitleBar shows a
        // back icon drawable there.
        mLeftText = barText("\u2039", 26);
        mLeftText.setPadding(dp(16), 0, dp(16), dp(4));
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mCenterText = barText(null, 18);
        mCenterText.setMaxLines(1);
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        addView(mCenterText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mActionsLayout = new LinearLayout(context);
        mActionsLayout.setMinimumWidth(dp(48));
        addView(mActionsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public TitleBar setTitle(CharSequence title) {
        mCenterText.setText(title);
        return this;
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    /** Adds the action at the right end; a tap on its view performs it. */
    public View addAction(Action action) {
        TextView view = barText(action.getText(getContext()), 15);
        view.setPadding(dp(12), 0, dp(16), 0);
        view.setTag(action);
        view.setOnClickListener(action::performAction);
        mActionsLayout.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public View getViewByAction(Action action) {
        return mActionsLayout.findViewWithTag(action);
    }

    private TextView barText(CharSequence text, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface Action {
        CharSequence getText(Context context);

        void performAction(View view);
    }

    /** An action shown as a text, given directly or as a string resource. */
    public abstract static class TextAction implements Action {
        private final String mText;
        private final int mTextRes;

        public TextAction(String text) {
            mText = text;
            mTextRes = 0;
        }

        public TextAction(int textRes) {
            mText = null;
            mTextRes = textRes;
        }

        @Override
        public CharSequence getText(Context context) {
            return mText != null ? mText : context.getString(mTextRes);
        }
    }
}
