// Stand-in for XPage's PageOption (XPage isn't served): opens a page fragment in a new container
// activity; with a request code the page's result comes back to the opener's onActivityResult.
package com.xuexiang.xpage.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.PageConfig;

public class PageOption {
    public static final String KEY_PAGE = "xpage_page";
    public static final String KEY_ARGS = "xpage_args";

    private final Class<? extends Fragment> pageClazz;
    private int requestCode = -1;
    private Bundle bundle;

    private PageOption(Class<? extends Fragment> pageClazz) {
        this.pageClazz = pageClazz;
    }

    public static PageOption to(Class<? extends Fragment> pageClazz) {
        return new PageOption(pageClazz);
    }

    public PageOption setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PageOption setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /**
     * Every page opens in a new container activity here, whereas XPage by default opens it as a
     * fragment in the current page activity unless a new activity is asked for.
     */
    public void open(Fragment fragment) {
        Intent intent = intent(fragment.requireContext());
        if (requestCode >= 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    public void open(Activity activity) {
        activity.startActivity(intent(activity));
    }

    private Intent intent(Context context) {
        return new Intent(context, PageConfig.getInstance().getContainActivityClazz())
                .putExtra(KEY_PAGE, pageClazz.getName())
                .putExtra(KEY_ARGS, bundle);
    }
}
