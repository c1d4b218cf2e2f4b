// Stand-in for XUI's IPreviewInfo (XUI isn't served): what PreviewBuilder needs to know about a picture or video to preview.
package com.xuexiang.xui.widget.imageview.preview;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IPreviewInfo extends Parcelable {

    String getUrl();

    /** The on-screen bounds of the thumbnail the preview opens from. */
    Rect getBounds();

    /** The video to play, or null for a picture. */
    String getVideoUrl();
}
