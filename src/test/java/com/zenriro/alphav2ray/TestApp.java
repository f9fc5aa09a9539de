package com.zenriro.alphav2ray;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Method;
import java.util.Collection;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tests' application (robolectric.properties). After each test it empties AppCompat's list of
 * live activities: MainActivity applies the stored theme at launch, and a changed night mode
 * recreates every activity on that list, which would take in earlier tests' activities, whose
 * windows wait on a main looper that has been reset since.
 */
public class TestApp extends Application implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
    }
}
