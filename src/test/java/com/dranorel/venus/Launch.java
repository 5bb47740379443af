/*
 * Runs the app from its launcher activity against the stub backend and saves a PNG of each screen
 * in turn. For each activity it idles the main looper, draws the decor view into a bitmap of the
 * same size and writes it out. Then it advances the clock three seconds so delayed starts fire,
 * follows the next started intent to build the following activity, and stops when an activity
 * starts nothing.
 */
package com.dranorel.venus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app, as README says, outside the test run: the backend stand-in, then SplashScreen (the
 * launcher) and each activity that it goes on to start, with their timers run out; a PNG of each
 * screen goes to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        while (activity != null) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = activity.getWindow().getDecorView();
            // A bitmap the size of the laid-out decor view, so the PNG matches the screen.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/" + activity.getLocalClassName() + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Moving the fake clock 3000 ms lets any timer-driven start, such as the splash delay,
            // fire without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The intent's class name is loaded and built with the intent itself, so the next
            // activity sees the same extras.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        Backend.stop();
    }
}
