// Stand-in for XPage's PageConfig (XPage isn't served): holds the activity that pages open in.
package com.xuexiang.xpage;

import android.app.Activity;
import android.app.Application;

public final class PageConfig {
    private static final PageConfig INSTANCE = new PageConfig();
    private Class<? extends Activity> containActivityClazz;

    public static PageConfig c() {
        return INSTANCE;
    }

    public PageConfig a(boolean debug) {
        return this;
    }

    public PageConfig j(Class<? extends Activity> clazz) {
        containActivityClazz = clazz;
        return this;
    }

    public void g(Application application) {
    }

    public Class<? extends Activity> getContainActivityClazz() {
        return containActivityClazz;
    }
}
