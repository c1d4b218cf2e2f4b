// Stand-in for XAOP's single-click aspect (XAOP isn't served; the app holds the woven calls).
package com.xuexiang.xaop.aspectj;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.xuexiang.xaop.XAOP;
import com.xuexiang.xaop.annotation.SingleClick;

import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.ref.WeakReference;

public class SingleClickAspectJ {
    private static final SingleClickAspectJ INSTANCE = new SingleClickAspectJ();

    private WeakReference<View> mLastView = new WeakReference<>(null);
    private long mLastClickTime;

    public static SingleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view != null && isFastDoubleClick(view, singleClick.value())) {
            if (XAOP.isDebug()) {
                Log.d("SingleClickAspectJ", "dropped a fast second click on " + view);
            }
            return null;
        }
        return joinPoint.proceed();
    }

    private synchronized boolean isFastDoubleClick(View view, long interval) {
        long now = SystemClock.uptimeMillis();
        if (mLastView.get() == view && now - mLastClickTime < interval) {
            return true;
        }
        mLastView = new WeakReference<>(view);
        mLastClickTime = now;
        return false;
    }
}
