// Stand-in for XUI's SuperTextView (XUI isn't served): a row of icon, left texts, right text and check box.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltanor.xspqsy.R;

public class SuperTextView extends LinearLayout {
    private final ImageView mLeftIcon;
    private final TextView mLeftText;
    private final TextView mLeftBottomText;
    private final TextView mRightText;
    private final CheckBox mCheckBox;
    private OnSuperTextViewClickListener mClickListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        setPadding(dp(16), dp(8), dp(16), dp(8));

        mLeftIcon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.rightMargin = dp(12);
        addView(mLeftIcon, iconParams);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        mLeftText = text(15, 0xFF333333);
        mLeftBottomText = text(12, 0xFF999999);
        left.addView(mLeftText);
        left.addView(mLeftBottomText);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightText = text(14, 0xFF999999);
        addView(mRightText);
        mCheckBox = new CheckBox(context);
        // a focusable check box would take the row clicks of a list
        mCheckBox.setFocusable(false);
        addView(mCheckBox);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        setLeftString(a.getString(R.styleable.SuperTextView_sLeftTextString));
        setLeftBottomString(null);
        setRightString(a.getString(R.styleable.SuperTextView_sRightTextString));
        setLeftIcon(a.getResourceId(R.styleable.SuperTextView_sLeftIconRes, 0));
        boolean showCheckBox = a.getBoolean(R.styleable.SuperTextView_sRightCheckBoxShow, false);
        mCheckBox.setVisibility(showCheckBox ? VISIBLE : GONE);
        a.recycle();

        setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClick(this);
            }
        });
        setClickable(false);
    }

    /** Sets the left text. */
    public SuperTextView setLeftString(CharSequence text) {
        mLeftText.setText(text);
        return this;
    }

    /** Sets the text under the left text; hidden while empty. */
    public SuperTextView setLeftBottomString(CharSequence text) {
        mLeftBottomText.setText(text);
        mLeftBottomText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    /** Sets the right text. */
    public SuperTextView setRightString(CharSequence text) {
        mRightText.setText(text);
        return this;
    }

    /** Sets the left icon from a drawable resource; 0 hides it. */
    public SuperTextView setLeftIcon(int drawableRes) {
        if (drawableRes != 0) {
            mLeftIcon.setImageResource(drawableRes);
        }
        mLeftIcon.setVisibility(drawableRes == 0 ? GONE : VISIBLE);
        return this;
    }

    /** Checks or unchecks the right check box. */
    public SuperTextView setCheckBoxChecked(boolean checked) {
        mCheckBox.setChecked(checked);
        return this;
    }

    /** Listens to the right check box. */
    public SuperTextView setCheckBoxCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mCheckBox.setOnCheckedChangeListener(listener);
        return this;
    }

    /** The right check box (it is the view the check box listener receives). */
    public CheckBox getCheckBox() {
        return mCheckBox;
    }

    /** A null listener detaches the row click. */
    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        mClickListener = listener;
        setClickable(listener != null);
        return this;
    }

    private TextView text(int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface OnSuperTextViewClickListener {
        void onClick(SuperTextView superTextView);
    }
}
