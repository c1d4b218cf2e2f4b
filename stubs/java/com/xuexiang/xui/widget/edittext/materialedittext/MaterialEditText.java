// Stand-in for XUI's MaterialEditText (XUI isn't served): an EditText that validates itself (met_regexp, met_errorMessage).
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jaltanor.xspqsy.R;

import java.util.regex.Pattern;

public class MaterialEditText extends EditText {
    private String mRegexp;
    private String mErrorMessage;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
        mRegexp = a.getString(R.styleable.MaterialEditText_met_regexp);
        mErrorMessage = a.getString(R.styleable.MaterialEditText_met_errorMessage);
        a.recycle();
    }

    public String getEditValue() {
        return getText().toString();
    }

    /**
     * The text must be non-empty and, if met_regexp is set, contain a match for it (a shared text
     * that holds a link passes). On failure the error message is shown on the field.
     */
    public boolean validate() {
        String value = getEditValue();
        boolean valid = !TextUtils.isEmpty(value)
                && (TextUtils.isEmpty(mRegexp) || Pattern.compile(mRegexp).matcher(value).find());
        if (!valid) {
            setError(TextUtils.isEmpty(mErrorMessage) ? getHint() : mErrorMessage);
        }
        return valid;
    }
}
