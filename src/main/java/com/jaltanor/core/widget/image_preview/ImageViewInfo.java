/*
 * Carries one image's address and its on-screen rectangle for the preview widget, which reads them
 * through getUrl and getBounds. getVideoUrl always returns null, so no entry is treated as video.
 * Instances pass through a Parcel via writeToParcel and CREATOR.
 */
package com.jaltanor.core.widget.image_preview;

import android.graphics.Rect;
import android.os.Parcel;

import com.xuexiang.xui.widget.imageview.preview.IPreviewInfo;

/**
 * 图片预览信息：图片地址及其缩略图在屏幕上的位置
 */
public class ImageViewInfo implements IPreviewInfo {
    private final String url;
    private final Rect bounds;

    public static final Creator<ImageViewInfo> CREATOR = new Creator<ImageViewInfo>() {
        @Override
        public ImageViewInfo createFromParcel(Parcel source) {
            // Reads the string before the Rect because writeToParcel writes them in that order,
            // and both sides must keep the same order to restore correctly.
            return new ImageViewInfo(source.readString(), source.readParcelable(Rect.class.getClassLoader()));
        }

        @Override
        public ImageViewInfo[] newArray(int size) {
            return new ImageViewInfo[size];
        }
    };

    private ImageViewInfo(String url, Rect bounds) {
        this.url = url;
        this.bounds = bounds;
    }

    /**
     * Only way to build an instance, since the constructor is private.
     */
    public static ImageViewInfo newInstance(String url, Rect bounds) {
        return new ImageViewInfo(url, bounds);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    /**
     * 仅预览图片，没有视频
     */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }
}
