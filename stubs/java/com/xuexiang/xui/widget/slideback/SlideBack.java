// Stand-in for XUI's SlideBack (XUI isn't served): registers and removes the swipe-back edge of an activity.
package com.xuexiang.xui.widget.slideback;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public final class SlideBack {

    private static final Map<Activity, SlideBackManager> MANAGERS = new WeakHashMap<>();

    private SlideBack() {
    }

    /** A manager for this activity; register() it after setting it up. */
    public static SlideBackManager with(Activity activity) {
        SlideBackManager manager = new SlideBackManager(activity);
        MANAGERS.put(activity, manager);
        return manager;
    }

    public static void unregister(Activity activity) {
        SlideBackManager manager = MANAGERS.remove(activity);
        if (manager != null) {
            manager.unregister();
        }
    }
}
