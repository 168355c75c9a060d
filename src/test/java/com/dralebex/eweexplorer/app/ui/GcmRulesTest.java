/*
 * Checks the rules around GCM registration. GcmHelper returns a stored id only if it is not empty
 * and was saved under the current app version. HelperUtils.getUniqueId keeps its id until the
 * stored value is cleared. GcmRegistrationThread stores the id only when the backend's answer
 * accepts the device.
 */
package com.dralebex.eweexplorer.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.dralebex.eweexplorer.app.AppTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class GcmRulesTest extends AppTestSupport {

    /**
     * Reads "gcmRegId" straight from the preferences, bypassing GcmHelper's version check.
     */
    private String storedId() {
        return PreferenceStore.getInstance(app).getString("gcmRegId", null);
    }

    @Test
    public void registrationIdCountsOnlyForTheAppVersionItWasMadeUnder() {
        assertNull(GcmHelper.getRegistrationId(app));
        GcmHelper.storeRegistrationId(app, "");
        // An empty id is stored, yet it reads back as null, the same as having none.
        assertNull(GcmHelper.getRegistrationId(app));
        GcmHelper.storeRegistrationId(app, "id-1");
        assertEquals("id-1", GcmHelper.getRegistrationId(app));
        // An appVersion of 0 no longer matches the app, so getRegistrationId returns null although
        // "id-1" is still stored.
        PreferenceStore.getInstance(app).putInt("appVersion", 0);
        assertNull(GcmHelper.getRegistrationId(app));
    }

    @Test
    public void devicesWithoutDeviceIdOrSerialGetDifferentIds() {
        String first = HelperUtils.getUniqueId(app);
        // The id is kept under "uniqueId", so repeated calls return the same value until that
        // preference is cleared.
        assertEquals(first, HelperUtils.getUniqueId(app));
        // Another such device, as the stored id is gone.
        PreferenceStore.getInstance(app).putString("uniqueId", null);
        assertNotEquals(first, HelperUtils.getUniqueId(app));
    }

    @Test
    public void registrationStoresTheIdOnlyWhenTheBackendKnowsTheDevice() throws Exception {
        // No answer.
        new GcmRegistrationThread(app).run();
        assertNull(storedId());

        startBackend();
        new GcmRegistrationThread(app).run();
        String id = storedId();
        // On success, the same id is both stored and known to the backend for this device.
        assertEquals(id, backend.devices.get(HelperUtils.getUniqueId(app)));

        // The backend holds the device already and answers 999.
        PreferenceStore.getInstance(app).putString("gcmRegId", null);
        new GcmRegistrationThread(app).run();
        // A device the backend already holds still counts as success, and the same id is stored
        // again.
        assertEquals(id, storedId());

        // Any other error.
        PreferenceStore.getInstance(app).putString("gcmRegId", null);
        // Port 0 lets the system choose a free port. The server answers with HTTP 200 but a body
        // with success false and code 500.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "{\"success\": false, \"error\": {\"code\": \"500\", \"message\": \"Fehler\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        try {
            System.setProperty("eweexplorer.backend", "http://127.0.0.1:" + failing.getAddress().getPort());
            new GcmRegistrationThread(app).run();
            // A failure code other than the known-device case leaves no id stored.
            assertNull(storedId());
        } finally {
            failing.stop(0);
        }
    }
}
