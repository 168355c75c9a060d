/*
 * Registers in the background: it obtains a GCM token, registers the device identifier with the
 * backend through DeviceRegistrar, and then sends the token. It stores the token locally through
 * GcmHelper only after both steps report success, or as soon as the backend reports that the
 * device is already defined. Responses are JSON objects with a boolean success flag and, on
 * failure, an error object holding a string code and a message. IO and JSON failures are only
 * printed and end the run.
 */
package com.dralebex.eweexplorer.app.ui;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dralebex.eweexplorer.app.task.DeviceRegistrar;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class GcmRegistrationThread extends Thread {

    final Context context;
    private GoogleCloudMessaging gcm = null;
    private boolean registered = false;
    private boolean backendRegistered = false;

    GcmRegistrationThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            gcm = GoogleCloudMessaging.getInstance(context);
            // This is a blocking call; an IOException here skips every backend call and stores
            // nothing.
            String regId = gcm.register("YOUR_GCM_SENDER_ID");

            DeviceRegistrar registrar = new DeviceRegistrar(context);
            String response = registrar.registerDeviceIdentifier();

            boolean defined = false;

            if (response != null) {
                JSONObject responseJSON = new JSONObject(response);
                if ((Boolean) responseJSON.get("success")) {
                    registered = true;
                } else if (responseJSON.get("error") != null) {
                    // The error code arrives as a string and is parsed. Code 999 means the backend
                    // already knows the device, so the token is stored right away and the later
                    // token response is ignored.
                    int errorCode = Integer.parseInt((String)((JSONObject) responseJSON.get("error")).get("code"));

                    if (errorCode == 999) {
                        Log.i("GCMHelper", "Device already defined in backend");
                        defined = true;

                        GcmHelper.storeRegistrationId(context, regId);
                    } else {
                        Log.e("GCMHelper", "Error while registration : " + ((JSONObject) responseJSON.get("error")).get("message"));
                    }
                }
            }

            // The token is sent even when the identifier step failed or returned 999.
            registrar = new DeviceRegistrar(context);
            response = registrar.registerDeviceToken(regId);

            // When defined is true the token response is ignored.
            if (!defined && response != null) {
                JSONObject responseJSON = new JSONObject(response);
                if ((Boolean) responseJSON.get("success")) {
                    backendRegistered = true;
                } else if (responseJSON.get("error") != null) {
                    Log.e("GCMHelper", "Error while sending regId to backend : " + ((JSONObject) responseJSON.get("error")).get("message"));
                }
            }

            // Both flags are needed. On the 999 path backendRegistered stays false, so storing has
            // already happened earlier.
            if (registered && backendRegistered) {
                GcmHelper.storeRegistrationId(context, regId);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
