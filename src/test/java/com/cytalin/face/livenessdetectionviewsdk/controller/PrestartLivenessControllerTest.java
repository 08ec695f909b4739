/*
 * Checks that PrestartLivenessController, given a default DetectorConfig and DetectionParameter
 * with no motions to ask, reports only onInitializeFail to its callback. The callback is a dynamic
 * proxy that records the name of every method called on it, so a success or any other callback
 * would also appear in the list. Initialisation runs on a thread named InitControllerThread and
 * reports through a Handler on the main looper. So the test joins that thread, then idles the
 * looper, and only then checks.
 */
package com.cytalin.face.livenessdetectionviewsdk.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cytalin.face.livenessdetectionviewsdk.callback.InitCallback;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectionParameter;
import com.cytalin.face.livenessdetectorsdk.liveness.model.DetectorConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrestartLivenessControllerTest {

    @Test
    public void aFailedInitReportsOnlyTheFailure() throws InterruptedException {
        List<String> calls = new ArrayList<>();
        // A Proxy catches every InitCallback method without stubbing each one, so no call can slip
        // past the recording.
        InitCallback callback = (InitCallback) Proxy.newProxyInstance(InitCallback.class.getClassLoader(),
                new Class<?>[] {InitCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        // no motions to ask: the liveness detector refuses to initialise
        new PrestartLivenessController(callback, new DetectorConfig(), new DetectionParameter(),
                Robolectric.buildActivity(Activity.class).get(), new Handler(Looper.getMainLooper()));
        // The worker is found by name among all live threads and joined. If it has already ended
        // it is absent from the set, and the loop waits for nothing.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("InitControllerThread".equals(thread.getName())) {
                thread.join();
            }
        }
        // The outcome is posted to the main-looper Handler, so it arrives only when that paused
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onInitializeFail"), calls);
    }
}
