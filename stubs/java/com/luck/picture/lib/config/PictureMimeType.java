// Stand-in for PictureSelector's PictureMimeType (PictureSelector 2.x isn't served): the media kinds.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
