/*
 * start() loops over the screens the app starts: it builds each activity from its intent and
 * prints it, then calls waitForNextScreen, which runs the main looper and polls for the next
 * started activity. printDialogs and the printed list keep each dialog to one print across both
 * starts. The backend address reaches the app through the system property that ApiClient reads on
 * every request.
 */
package com.dralebex.eweexplorer.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Starts the app from its launcher in Robolectric, as its host, with the backend's replacement
 * running on this machine: it follows each screen the app starts, prints the screen, its dialogs
 * and visible texts, and saves a screenshot of the last screen to target/start.png. The app is
 * started twice: the first start shows the tour over the home screen, the second does not.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

    /**
     * Shared by both runs, so a dialog that is still shown at a later check is not printed again.
     */
    private final List<Dialog> printed = new ArrayList<>();

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(new File("stubs/backend"), 0);
        // Set before any screen is built, so every ApiClient request the app makes goes to this
        // server.
        System.setProperty("eweexplorer.backend", backend.address());
        Application app = RuntimeEnvironment.getApplication();
        // Registers a package named com.google.android.gms with the shadow package manager, so
        // checks for its installation find it.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        try {
            Activity last = null;
            // Both runs share the one application and the data it has stored.
            for (int run = 1; run <= 2; run++) {
                System.out.println("== Start " + run);
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                for (Intent next = launch; next != null; next = waitForNextScreen()) {
                    // The intent's component names the activity class, and setup() takes the
                    // activity through create, start and resume so its views are laid out.
                    last = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                    System.out.println("Screen: " + last.getClass().getSimpleName());
                    printTexts(last.getWindow().getDecorView(), "  ");
                    printDialogs();
                }
            }
            // last is the final screen of the second run, and the size of its decor view sets the
            // bitmap size.
            Bitmap shot = Bitmap.createBitmap(last.getWindow().getDecorView().getWidth(),
                    last.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
            last.getWindow().getDecorView().draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot of " + last.getClass().getSimpleName() + ": target/start.png");
        } finally {
            backend.stop();
        }
    }

    /** The next screen the app starts within five seconds, or null; dialogs that show meanwhile are printed. */
    private Intent waitForNextScreen() throws InterruptedException {
        // 50 rounds of 100 ms give the five seconds; idle() runs the posted main-thread work, and
        // the sleep gives background threads time to finish and post theirs.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            printDialogs();
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // handled once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private void printDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs that have since been dismissed, so isShowing
            // filters them out.
            if (dialog.isShowing() && !printed.contains(dialog)) {
                printed.add(dialog);
                System.out.println("  Dialog:");
                printTexts(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    private static void printTexts(View view, String indent) {
        // isShown also checks the ancestors, so hidden subtrees print nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // Children are walked in order, so texts print depth-first in layout order, all with the
        // same indent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
