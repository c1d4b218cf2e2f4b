// Stand-in for PictureSelector's StringUtils (PictureSelector 2.x isn't served): styles the empty-list text.
package com.luck.picture.lib.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public final class StringUtils {

    /** the first line of the text stays, the lines after it get a smaller font */
    public static void tempTextFont(TextView textView, int mimeType) {
        String text = textView.getText().toString().trim();
        int lineEnd = text.indexOf('\n');
        if (lineEnd < 0) {
            return;
        }
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new RelativeSizeSpan(0.8f), lineEnd, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(styled);
    }
}
