/*
 * Starts the PDF picker screen and carries its selection back through intents and bundles. A
 * caller gets an instance from create with an activity or a fragment, both held only weakly, and
 * then calls forResult. The picker's result intent is built with putIntentResult and read back
 * with obtainMultipleResult, and the two share the key extra_result_media. saveSelectorList and
 * obtainSelectorList store and restore a selection under the key selectList. The remaining methods
 * open the picture library's preview, video and audio screens; like forResult, they start nothing
 * on a fast repeated tap or once the activity is gone.
 */
package com.jaltanor.core.widget.pdf_selector_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltanor.xspqsy.R;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PicturePlayAudioActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PDFSelector {

    /**
     * Weak references keep the selector from holding its host in memory; each launch method checks
     * the activity for null before using it.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    /**
     * Start PDFSelector to select PDF files.
     */
    public static PDFSelector create(Activity activity) {
        return new PDFSelector(activity);
    }

    /**
     * Start PDFSelector to select PDF files.
     */
    public static PDFSelector create(Fragment fragment) {
        return new PDFSelector(fragment);
    }

    /**
     * Constructor
     *
     * @param activity To start PDFSelectorActivity.
     */
    private PDFSelector(Activity activity) {
        this(activity, null);
    }

    /**
     * Constructor
     *
     * @param fragment To start PDFSelectorActivity.
     */
    private PDFSelector(Fragment fragment) {
        // Before the fragment is attached, getActivity() returns null; forResult then returns
        // without starting anything.
        this(fragment.getActivity(), fragment);
    }

    private PDFSelector(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    /**
     * Returns the selection result
     *
     * @param data the data returned by PDFSelectorActivity
     * @return selected media
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Never returns null: a missing intent and a missing extra both give an empty list.
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            result = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
            if (result == null) {
                result = new ArrayList<>();
            }
            return result;
        }
        return result;
    }

    public static List<LocalMedia> obtainSelectorList(Bundle selectBundle) {
        List<LocalMedia> selectPaths = new ArrayList<>();
        if (selectBundle != null) {
            // Unlike obtainMultipleResult, this returns null when the bundle exists but holds no
            // selectList entry.
            selectPaths = (List<LocalMedia>) selectBundle.getSerializable("selectList");

        }
        return selectPaths;
    }

    /**
     * Save selector list to the saved instance state
     */
    public static void saveSelectorList(Bundle outState, List<LocalMedia> selectList) {
        // The cast needs a list type that implements Serializable, such as ArrayList; otherwise it
        // throws ClassCastException.
        outState.putSerializable("selectList", (Serializable) selectList);
    }

    /**
     * forResult
     *
     * @param requestCode Set the startActivityForResult for the requestCode
     */
    public void forResult(int requestCode) {
        // Nothing is started when DoubleUtils.isFastDoubleClick() returns true.
        if (!DoubleUtils.isFastDoubleClick()) {
            // The activity may have been collected, or may never have been set when the fragment
            // was not yet attached.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            Intent intent = new Intent(activity, PDFSelectorActivity.class);
            Fragment fragment = getFragment();
            // Starting through the fragment delivers the result to the fragment's
            // onActivityResult; otherwise the result goes to the activity.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            // The enter animation is applied on the activity in both cases.
            activity.overridePendingTransition(R.anim.pic_a5, 0);
        }
    }

    /**
     * Put the result into an intent for the activity result
     */
    public static Intent putIntentResult(List<LocalMedia> result) {
        // Pairs with obtainMultipleResult, which reads the same key; the list must be Serializable
        // for the cast to succeed.
        return new Intent().putExtra("extra_result_media", (Serializable) result);
    }

    /**
     * External preview picture
     *
     * @param previewImages Preview image
     */
    public void externalPicturePreview(int position, List<LocalMedia> previewImages) {
        if (!DoubleUtils.isFastDoubleClick() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), PictureExternalPreviewActivity.class);
            // The list is passed by serialization under previewSelectList, with the starting index
            // under position.
            intent.putExtra("previewSelectList", (Serializable) previewImages);
            intent.putExtra("position", position);
            // Nothing is built without an activity; starting is still skipped if it is collected
            // meanwhile.
            Activity activity = mActivity.get();
            if (activity != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.pic_a5, 0);
            }
        }
    }

    /**
     * External preview picture
     *
     * @param previewImages Preview image
     */
    public void externalPicturePreview(int position, String directory_path, List<LocalMedia> previewImages) {
        if (!DoubleUtils.isFastDoubleClick() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), PictureExternalPreviewActivity.class);
            intent.putExtra("previewSelectList", (Serializable) previewImages);
            intent.putExtra("position", position);
            // Same as the other overload, plus the directory path passed under directory_path.
            intent.putExtra("directory_path", directory_path);
            Activity activity = mActivity.get();
            if (activity != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.pic_a5, 0);
            }
        }
    }

    /**
     * External preview Video
     */
    public void externalPictureVideo(String videoPath) {
        if (!DoubleUtils.isFastDoubleClick() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), PictureVideoPlayActivity.class);
            // Unlike the other launchers, this one keeps the default window transition.
            intent.putExtra("video_path", videoPath);
            Activity activity = mActivity.get();
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * External preview Audio
     */
    public void externalPictureAudio(String audioPath) {
        if (!DoubleUtils.isFastDoubleClick() && getActivity() != null) {
            Intent intent = new Intent(getActivity(), PicturePlayAudioActivity.class);
            intent.putExtra("audio_path", audioPath);
            Activity activity = mActivity.get();
            if (activity != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.pic_a5, 0);
            }
        }
    }

    /**
     * Package-private accessors; both may return null once the host has been collected.
     */
    @Nullable
    Activity getActivity() {
        return mActivity.get();
    }

    @Nullable
    Fragment getFragment() {
        return mFragment != null ? mFragment.get() : null;
    }
}
