/*
 * Shared set-up for Robolectric UI tests that talk to the stub server. A test calls start() first
 * and stops the returned server when done. It then uses waitUntil() to pump the main looper until
 * a background result is visible, and find() to reach views that have no id lookup.
 */
package com.evdazo.f3.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evdazo.f3.android.util.PreferencesManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** Test helper: the stub server as proxy, a logged-in phone, and waiting on the main thread. */
public class StubbedApp {

    /** Logs the phone in (empty: nobody) and starts the stub; AsyncTasks run when executed. */
    public static StubServer start(String phone) throws IOException {
        // Each executed AsyncTask runs on the calling thread, so background work completes without
        // a separate worker.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new PreferencesManager(RuntimeEnvironment.getApplication()).setUserNewPhone(phone);
        return StubServer.startAsProxy();
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about five seconds, idling the main looper
        // each round so posted callbacks run; the final assert fails the test on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first view of the type in the tree, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
