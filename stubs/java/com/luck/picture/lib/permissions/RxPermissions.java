// Stand-in for PictureSelector's RxPermissions (PictureSelector 2.x isn't served): asks for runtime permissions and emits whether they are granted.
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** emits true once every permission is granted, false if the user refuses any. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            if (granted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            // Asks through the activity's ActivityResultRegistry, where RxPermissions routes the
            // request through a headless fragment that it adds to the activity.
            ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                    "RxPermissions#" + REQUESTS.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), answer -> {
                        launcher[0].unregister();
                        emitter.onNext(granted(permissions));
                        emitter.onComplete();
                    });
            launcher[0] = request;
            request.launch(permissions);
        });
    }

    private boolean granted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
