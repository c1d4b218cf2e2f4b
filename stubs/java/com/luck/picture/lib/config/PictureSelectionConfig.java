// Stand-in for PictureSelector's PictureSelectionConfig (PictureSelector 2.x isn't served): the picker's settings.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

public final class PictureSelectionConfig implements Serializable {
    /** mimeType (PictureMimeType) */
    public int b;
    /** camera */
    public boolean c;
    /** themeStyleId */
    public int g;
    /** selectionMode (PictureConfig.SINGLE / MULTIPLE) */
    public int h;
    /** maxSelectNum */
    public int i;
    /** minSelectNum */
    public int j;
    /** videoMaxSecond */
    public int m;
    /** videoMinSecond */
    public int n;
    /** imageSpanCount */
    public int q;
    /** overrideWidth */
    public int r;
    /** overrideHeight */
    public int s;
    /** sizeMultiplier */
    public float v;
    public boolean A;
    /** isGif */
    public boolean B;
    /** enablePreview */
    public boolean C;
    /** checkNumMode */
    public boolean F;
    /** selectionMedias */
    public List<LocalMedia> S;
}
