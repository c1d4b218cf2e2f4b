// Stand-in for XUI's PreviewBuilder (XUI isn't served): opens PreviewActivity on one picture.
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.content.Intent;

import com.xuexiang.xui.widget.imageview.preview.ui.PreviewActivity;

public final class PreviewBuilder {

    private final Activity mActivity;
    private final Intent mIntent;

    private PreviewBuilder(Activity activity) {
        mActivity = activity;
        mIntent = new Intent(activity, PreviewActivity.class);
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    /** The picture to show */
    public PreviewBuilder setImg(IPreviewInfo info) {
        mIntent.putExtra(PreviewActivity.KEY_INFO, info);
        return this;
    }

    /** Whether a tap on the picture closes the preview */
    public PreviewBuilder setSingleFling(boolean singleFling) {
        mIntent.putExtra(PreviewActivity.KEY_SINGLE_FLING, singleFling);
        return this;
    }

    public void start() {
        mActivity.startActivity(mIntent);
    }
}
