// Stand-in for XPage's PageConfig (XPage isn't served): holds the activity that pages open in.
package com.xuexiang.xpage;

import android.app.Activity;
import android.app.Application;

public final class PageConfig {
    private static final PageConfig INSTANCE = new PageConfig();
    private Class<? extends Activity> containActivityClazz;

    public static PageConfig getInstance() {
        return INSTANCE;
    }

    public PageConfig debug(boolean debug) {
        return this;
    }

    public PageConfig setContainActivityClazz(Class<? extends Activity> clazz) {
        containActivityClazz = clazz;
        return this;
    }

    /**
     * Does nothing here, whereas XPage's init sets up its page manager.
     */
    public void init(Application application) {
    }

    public Class<? extends Activity> getContainActivityClazz() {
        return containActivityClazz;
    }
}
