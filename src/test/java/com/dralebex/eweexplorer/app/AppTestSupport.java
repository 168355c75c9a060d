package com.dralebex.eweexplorer.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralebex.eweexplorer.app.database.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Base of the app's tests: each test gets a fresh database helper, and may start the backend's
 * replacement, which the app's setting then points at.
 */
public abstract class AppTestSupport {

    /**
     * Each test gets a new Robolectric application, so a field from an earlier test is never
     * reused.
     */
    protected Application app;
    protected BackendServer backend;

    @Before
    public void resetApp() throws Exception {
        // Clears the helper's static "instance" field so no database helper carries over from an
        // earlier test.
        Field helper = DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // With no backend started, the backend is down.
        System.setProperty("eweexplorer.backend", "http://127.0.0.1:1");
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    protected void startBackend() throws Exception {
        // The setting is taken from the started server, so it always matches the address the
        // server got.
        backend = BackendServer.start(new File("stubs/backend"), 0);
        System.setProperty("eweexplorer.backend", backend.address());
    }

    /**
     * Registers only a package with the Play services name, for code that looks the package up.
     */
    protected void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 50 ms, about 10 s. The condition is checked once more after the
        // loop, so a condition met in the last round still passes.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** Presses a dialog button; its listener runs once the main looper has the message. */
    protected static void press(android.app.AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under the view that have any. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view skips its whole subtree, and empty text views add nothing. Texts come
        // depth first, in child order.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static String text(View root, int id) {
        // A missing id gives null, and this fails with a NullPointerException rather than
        // returning empty text.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
