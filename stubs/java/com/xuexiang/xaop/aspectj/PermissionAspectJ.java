// Stand-in for XAOP's permission aspect (XAOP isn't served; the app holds the woven calls).
package com.xuexiang.xaop.aspectj;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.xuexiang.xaop.XAOP;
import com.xuexiang.xaop.annotation.Permission;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class PermissionAspectJ {
    private static final String TAG = "PermissionAspectJ";
    private static final PermissionAspectJ INSTANCE = new PermissionAspectJ();
    private static final AtomicInteger REQUEST_KEYS = new AtomicInteger();

    public static PermissionAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Permission permission) throws Throwable {
        List<String> requested = expandGroups(permission.value());
        List<String> missing = notGranted(requested);
        if (missing.isEmpty()) {
            return joinPoint.proceed();
        }
        Activity activity = XAOP.getResumedActivity();
        // Without a resumed ComponentActivity, the call is reported as denied without asking,
        // where XAOP asks through its own permission screen.
        if (!(activity instanceof ComponentActivity)) {
            onDenied(missing);
            return null;
        }
        if (XAOP.isDebug()) {
            Log.d(TAG, "requesting " + missing);
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                "xaop_permission_" + REQUEST_KEYS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    List<String> stillMissing = notGranted(requested);
                    if (!stillMissing.isEmpty()) {
                        onDenied(stillMissing);
                        return;
                    }
                    try {
                        joinPoint.proceed();
                    } catch (RuntimeException | Error e) {
                        throw e;
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                }));
        launcher.get().launch(missing.toArray(new String[0]));
        return null;
    }

    private static List<String> expandGroups(String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            // Expands only the storage group, and any other group name passes through as a plain
            // permission string, where XAOP expands each permission group it knows.
            if (Manifest.permission_group.STORAGE.equals(permission)) {
                result.addAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE));
            } else {
                result.add(permission);
            }
        }
        return result;
    }

    private static List<String> notGranted(List<String> permissions) {
        Context context = XAOP.getContext();
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    private static void onDenied(List<String> denied) {
        if (XAOP.isDebug()) {
            Log.d(TAG, "denied " + denied);
        }
        if (XAOP.getDeniedListener() != null) {
            XAOP.getDeniedListener().onDenied(denied);
        }
    }
}
