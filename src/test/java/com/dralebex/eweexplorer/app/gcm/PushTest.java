/*
 * Covers three push paths. The first resume of MainActivity registers with GCM once per app
 * version and reports the id to the backend. GCM broadcasts go through the receiver to
 * GcmIntentService, which posts one notification. The crash handler set up with an activity writes
 * an uncaught error to a report file and then passes it on to the previous default handler.
 */
package com.dralebex.eweexplorer.app.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belbelia.client.internal.CrashHandler;
import com.dralebex.eweexplorer.app.AppTestSupport;
import com.dralebex.eweexplorer.app.ImpressumActivity;
import com.dralebex.eweexplorer.app.MainActivity;
import com.dralebex.eweexplorer.app.SplashScreenActivity;
import com.dralebex.eweexplorer.app.ui.HelperUtils;
import com.dralebex.eweexplorer.app.ui.PreferenceStore;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestSupport {

    @Test
    public void firstResumeRegistersOncePerAppVersion() throws Exception {
        // The backend and Play Services are set up before the activity exists, so the registration
        // run from its resume has both to reach.
        startBackend();
        installPlayServices();
        PreferenceStore preferences = PreferenceStore.getInstance(app);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The stored appVersion reaching 1 serves as the sign that registration has finished; the
        // assertions below depend on it.
        waitFor(() -> preferences.getInt("appVersion", 0) == 1);

        // The expected id comes from calling register again with the same sender id, on the
        // assumption that it returns what the activity stored.
        String registration = GoogleCloudMessaging.getInstance(app).register("YOUR_GCM_SENDER_ID");
        assertEquals(registration, preferences.getString("gcmRegId", null));
        assertEquals(1, preferences.getInt("appVersion", 0));
        // The backend keeps ids keyed by HelperUtils.getUniqueId, so this lookup ties the device
        // to its registration.
        assertEquals(registration, backend.devices.get(HelperUtils.getUniqueId(app)));

        backend.devices.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        // There is no condition to wait for when nothing should happen, so a fixed half second
        // gives any background registration time to reach the cleared backend.
        Thread.sleep(500);
        assertTrue(backend.devices.isEmpty());

        // Raising versionCode in the shadow package info makes the stored appVersion 1 stale, so
        // the next resume registers again, stores 2 and sends the same id.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> preferences.getInt("appVersion", 0) == 2);
        assertEquals(registration, backend.devices.get(HelperUtils.getUniqueId(app)));
    }

    /**
     * Delivers a GCM intent and returns the single notification it led to, or null. It checks that
     * the receiver started GcmIntentService while holding a wake lock, and that handling the
     * intent released that lock.
     */
    private Notification receive(Intent message) {
        app.sendBroadcast(message.setPackage(app.getPackageName()));
        // Broadcasts are delivered on the main looper, so without idling it the receiver would not
        // have run and no started service would be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The service is created and onHandleIntent is called directly, so all handling finishes
        // before the notification check.
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class, started).create().get();
        service.onHandleIntent(started);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // At most one notification may exist, even after a second message, so each new message
        // must replace the previous one rather than add another.
        assertTrue(shown.size() <= 1);
        return shown.isEmpty() ? null : shown.get(0);
    }

    @Test
    public void messagesPostOneNotificationThatOpensTheApp() {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // The send_error and deleted_messages types post nothing, even though a message text is
        // present.
        assertNull(receive(new Intent(gcm).putExtra("message_type", "send_error").putExtra("message", "x")));
        assertNull(receive(new Intent(gcm).putExtra("message_type", "deleted_messages").putExtra("message", "x")));

        Notification first = receive(new Intent(gcm).putExtra("message", "Neue Highlights"));
        assertEquals("Neuigkeiten", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Neue Highlights", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap target is SplashScreenActivity, so opening the notification starts the app from
        // its splash.
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());

        // Only the text changes; the size check in receive shows that this notification replaced
        // the first.
        Notification second = receive(new Intent(gcm).putExtra("message", "Neue Tankstellen"));
        assertEquals("Neue Tankstellen", second.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void uncaughtErrorsAreWrittenDownThenPassedOn() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // CrashHandler's static reportFile is set to null by reflection before ImpressumActivity
        // is built; the local is named started.
        Field started = CrashHandler.class.getDeclaredField("reportFile");
        started.setAccessible(true);
        started.set(null, null);
        List<Throwable> passedOn = new ArrayList<>();
        // The test's handler becomes the default before the activity is built, so a handler the
        // app installs during setup finds it as the one to pass errors on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));
        try {
            Robolectric.buildActivity(ImpressumActivity.class).setup();
            RuntimeException crash = new IllegalStateException("Absturz im Test");
            Thread thread = new Thread(() -> {
                throw crash;
            });
            thread.start();
            // join waits until the thread has died, so both the report write and the hand-off have
            // run before the assertions.
            thread.join();

            // Exactly one error is passed on, and it is the very exception the thread threw.
            assertEquals(List.of(crash), passedOn);
            String reports = new String(Files.readAllBytes(new File(app.getFilesDir(), "crash-reports.txt").toPath()));
            assertTrue(reports.contains("IllegalStateException: Absturz im Test"));
        } finally {
            // Restoring the previous default handler keeps the recording lambda from catching
            // errors in later tests in this JVM.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
