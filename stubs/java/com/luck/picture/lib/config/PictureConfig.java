// Stand-in for PictureSelector's PictureConfig (PictureSelector 2.x isn't served): selection modes.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
