/*
 * Robolectric calls afterTest at the end of every test, and it is the only hook here with work to
 * do. It dismisses each dialog the shadow still records as shown, then empties AppCompat's static
 * delegate collection.
 */
package com.zenriro.alphav2ray;

import android.app.Application;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Method;
import java.util.Collection;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tests' application (robolectric.properties). After each test it closes the dialogs still
 * shown, and empties AppCompat's list of live activities (MainActivity applies the stored theme at
 * launch, and a changed night mode recreates every activity on that list): a later test's looper
 * would otherwise close or recreate an earlier test's windows, which wait on a main looper that
 * has been reset since.
 */
public class TestApp extends Application implements TestLifecycleApplication {
    /**
     * Both hooks that run before a test are left empty, so a test starts from whatever afterTest
     * left.
     */
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        // The static field is reached by name through ReflectionHelpers, which throws if AppCompat
        // no longer has it, failing every test's teardown; the collection is cleared in place
        // rather than replaced.
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
    }
}
