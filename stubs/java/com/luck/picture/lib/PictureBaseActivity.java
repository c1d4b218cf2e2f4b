// Stand-in for PictureSelector's PictureBaseActivity (PictureSelector 2.x isn't served): base of the picker screens.
package com.luck.picture.lib;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureBaseActivity extends FragmentActivity {
    static final String EXTRA_CONFIG = "PictureSelectorConfig";
    protected PictureSelectionConfig config;
    protected PictureDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = (PictureSelectionConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new PictureSelectionConfig();
        }
        super.onCreate(savedInstanceState);
    }

    protected void showPleaseDialog() {
        if (!isFinishing()) {
            dismissDialog();
            dialog = new PictureDialog(this);
            dialog.show();
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Hands the picked media back to the caller and closes. */
    protected void onResult(List<LocalMedia> images) {
        setResult(RESULT_OK, PictureSelector.putIntentResult(images));
        closeActivity();
    }

    protected void closeActivity() {
        // Only finishes the activity, where PictureSelector's closeActivity also plays its exit
        // transition animation.
        finish();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
