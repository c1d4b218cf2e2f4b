// Stand-in for PictureSelector's PictureSelectionConfig (PictureSelector 2.x isn't served): the picker's settings.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts at zero, false or null, without the defaults PictureSelector's config fills
 * in.
 */
public final class PictureSelectionConfig implements Serializable {
    /** PictureMimeType */
    public int mimeType;
    public boolean camera;
    public int themeStyleId;
    /** PictureConfig.SINGLE / MULTIPLE */
    public int selectionMode;
    public int maxSelectNum;
    public int minSelectNum;
    public int videoMaxSecond;
    public int videoMinSecond;
    public int imageSpanCount;
    public int overrideWidth;
    public int overrideHeight;
    public float sizeMultiplier;
    public boolean isCamera;
    public boolean isGif;
    public boolean enablePreview;
    public boolean checkNumMode;
    public List<LocalMedia> selectionMedias;
}
