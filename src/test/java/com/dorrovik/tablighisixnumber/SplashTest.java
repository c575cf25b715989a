/*
 * Runs whatever activity the manifest names as the launcher, found through the package manager
 * instead of by class name. The test waits in wall-clock time, peeks without consuming to check
 * that nothing has started yet, and then takes the started intent. Native graphics mode makes
 * drawing the decor view produce real pixels for the saved PNG.
 */
package com.dorrovik.tablighisixnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: launches the manifest's launcher activity, waits out the splash, opens the
 * home screen it asked for and saves what that shows as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {

    @Test
    public void splashOpensHomeScreenAfterFourSecondsAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Sleeps in real time. Three seconds falls before the four-second mark, and 3 + 2 = 5
        // seconds falls after it.
        Thread.sleep(3000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Thread.sleep(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Starts MainActivity with the splash's own intent, so the home screen is built just as
        // the splash asked for it.
        View home = Robolectric.buildActivity(MainActivity.class, next).setup().get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the picture covers the whole window.
        Bitmap picture = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
        home.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
