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

    /** from */
    public static PreviewBuilder a(Activity activity) {
        return new PreviewBuilder(activity);
    }

    /** setImg: the picture to show */
    public PreviewBuilder b(IPreviewInfo info) {
        mIntent.putExtra(PreviewActivity.KEY_INFO, info);
        return this;
    }

    /** setSingleFling: whether a tap on the picture closes the preview */
    public PreviewBuilder c(boolean singleFling) {
        mIntent.putExtra(PreviewActivity.KEY_SINGLE_FLING, singleFling);
        return this;
    }

    /** start */
    public void d() {
        mActivity.startActivity(mIntent);
    }
}
