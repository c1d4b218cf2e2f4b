// Stand-in for PictureSelector's rxbus2 ThreadMode (PictureSelector 2.x isn't served): where a subscriber runs.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    MAIN
}
