/*
 * Runs the app as a host would under Robolectric and reports where it ends up. It starts the
 * StubServer and builds the first activity from system properties. It then follows each activity
 * that screen starts, up to five hops, pumping the main looper after every hop. It prints the
 * visible texts of the last screen and renders its decor view into a PNG. The server is stopped in
 * the finally block, so a launch that throws still releases it.
 */
package com.melmebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmebex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: plays the host's part. Starts the backend stand-in, launches SplashActivity (or the
 * activity named by -Dactivity=, with string extras -Dextra.0=key=value, -Dextra.1=...), follows the
 * screens it opens until the screen settles, prints the texts on screen and writes
 * target/screen.png. Not a test: run it with ./start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            String name = System.getProperty("activity", "");
            // A name that begins with a dot is resolved against the app package, so
            // ".HomeActivity" becomes "com.melmebex.HomeActivity". An empty property falls back to
            // SplashActivity.
            Class<?> first = name.isEmpty() ? SplashActivity.class
                    : Class.forName(name.startsWith(".") ? "com.melmebex" + name : name);
            Intent intent = new Intent().setClassName("com.melmebex", first.getName());
            // Extras are read from extra.0 upward, and reading stops at the first index that is
            // missing. With extra.0 and extra.2 set, extra.2 is never read.
            for (int i = 0; System.getProperty("extra." + i) != null; i++) {
                String pair = System.getProperty("extra." + i);
                int eq = pair.indexOf('=');
                // Only the first "=" splits the pair, so "k=a=b" gives key k with value "a=b". A
                // pair with no "=", or with "=" at position 0, is skipped.
                if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
            Activity activity = null;
            // The loop always builds at least one activity, because the first intent is never
            // null. It ends when a screen starts nothing or after five hops, so a screen that
            // keeps redirecting stops on the fifth.
            for (int hop = 0; intent != null && hop < 5; hop++) {
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                settle();
                // Returns null when the settled screen started no activity, which ends the loop.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // activity is the last screen that was built, the one the report describes.
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screen.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            // The relative path target/screen.png resolves against the working directory of the
            // run.
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until background tasks have called back. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms give background work about two seconds in total. Each idle runs
        // whatever callbacks have reached the main looper since the previous round.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Walks the view tree depth first and prints the text of each non-empty TextView, indented. A
     * view that is not VISIBLE is skipped together with all of its children. Subclasses of
     * TextView, such as buttons, print as well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
