// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1), which no registry here serves:
// request() asks for runtime permissions through the activity's result registry on subscription
// and emits true when every one of them is granted, else false.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();
    private final ComponentActivity activity;

    public RxPermissions(Activity activity) {
        // A plain Activity fails this cast, unlike the library, which accepts any Activity.
        this.activity = (ComponentActivity) activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            // With no permissions given, the loop leaves granted true and true is emitted, while
            // the library throws IllegalArgumentException.
            if (granted) {
                return Observable.just(true);
            }
            AsyncSubject<Boolean> result = AsyncSubject.create();
            @SuppressWarnings("unchecked")
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register("rxpermissions#" + nextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(), answers -> {
                        launcher[0].unregister();
                        result.onNext(answers.size() == permissions.length && !answers.containsValue(false));
                        result.onCompleted();
                    });
            launcher[0].launch(permissions);
            return result;
        });
    }
}
