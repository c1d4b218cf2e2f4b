// Stand-in for PictureSelector's LocalMedia (PictureSelector 2.x isn't served): one picked media file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    /**
     * Only the path and picture type can be read back here: duration, mimeType, width and height
     * have no getters in this stub, unlike PictureSelector's LocalMedia, which offers getters such
     * as getDuration.
     */
    private final long duration;
    private final int mimeType;
    private final String pictureType;
    private final int width;
    private final int height;
    private int num;
    /** Position in the grid that shows it. */
    public int position;

    public LocalMedia(String path, long duration, int mimeType, String pictureType, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
        this.width = width;
        this.height = height;
    }

    public int getNum() {
        return num;
    }

    public String getPath() {
        return path;
    }

    /** the MIME type */
    public String getPictureType() {
        return pictureType;
    }

    public int getPosition() {
        return position;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
