package com.melmebex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, as the app's background tasks call back on it, until a condition holds or
 * ten seconds have passed.
 */
public final class MainLooper {

    /**
     * Idles once before the first check, so a condition met by queued callbacks returns without
     * sleeping; otherwise at most 200 × 50 ms.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
