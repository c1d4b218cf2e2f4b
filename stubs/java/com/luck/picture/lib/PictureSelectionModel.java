// Stand-in for PictureSelector's PictureSelectionModel (PictureSelector 2.x isn't served): the picker's builder.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        config.mimeType = mimeType;
        // Starts in single mode with one item at most, where PictureSelector's defaults are
        // multiple mode with up to nine items.
        config.selectionMode = PictureConfig.SINGLE;
        config.maxSelectNum = 1;
    }

    /** PictureConfig.SINGLE or MULTIPLE */
    public PictureSelectionModel selectionMode(int mode) {
        config.selectionMode = mode;
        return this;
    }

    /** Starts the picker; its result is read with PictureSelector.obtainMultipleResult(intent). */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureBaseActivity.EXTRA_CONFIG, config);
        Fragment fragment = selector.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
