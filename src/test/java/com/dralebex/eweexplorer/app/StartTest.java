/*
 * Checks the app start in three steps. Building the splash activity leaves "eweexplorer.db" in the
 * app's database path. A touch makes the splash finish and hand a MainActivity intent to the
 * shadow application. That home screen then shows the four entry labels.
 */
package com.dralebex.eweexplorer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void splashCopiesTheDatabaseThenOpensTheHomeScreen() throws Exception {
        // setup() runs the activity through create, start and resume, so the database copy has to
        // be done by the time it returns for the exists check to pass.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(app.getDatabasePath("eweexplorer.db").exists());

        // A touch ends the wait early.
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(splash::isFinishing);
        // Robolectric's shadow application records started activities instead of running them, so
        // the splash's start call shows up here as an intent.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // Built from the captured intent, so MainActivity receives exactly what the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // containsAll allows other texts on the screen; only these four labels must be among them.
        assertTrue(texts(main.getWindow().getDecorView())
                .containsAll(Arrays.asList("Highlights", "Service-Punkte", "Tankstellen", "Karte")));
    }
}
