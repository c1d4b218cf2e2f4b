// Stand-in for XUtil's ActivityUtils (XUtil isn't served): starts and finishes activities.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void startActivity(Class<?> cls) {
        start(new Intent(XUtil.getContext(), cls));
    }

    /** with one string extra */
    public static void startActivity(Class<?> cls, String key, String value) {
        start(new Intent(XUtil.getContext(), cls).putExtra(key, value));
    }

    /** Finishes every open activity of the given class. */
    public static void finishActivity(Class<?> cls) {
        List<Activity> matching = new ArrayList<>();
        for (Activity activity : XUtil.getActivityLifecycleHelper().getActivities()) {
            if (activity.getClass() == cls) {
                matching.add(activity);
            }
        }
        ActivityLifecycleHelper.finish(matching);
    }

    private static void start(Intent intent) {
        Context context = XUtil.getContext();
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
