/*
 * Keeps the GCM registration ID in PreferenceStore, paired with the app version code, so a stored
 * ID is handed out only while the version still matches. Registration itself runs on a background
 * GcmRegistrationThread, which calls storeRegistrationId once the backend accepts the token.
 */
package com.dralebex.eweexplorer.app.ui;

import android.content.Context;
import android.util.Log;

public class GcmHelper {

    /**
     * Returns null when no ID is stored, when the stored ID is empty, or when the stored version
     * differs from the current one, so callers treat an app upgrade like having no registration.
     */
    public static String getRegistrationId(Context context) {
        String registrationId = PreferenceStore.getInstance(context).getString("gcmRegId", null);
        if (registrationId != null && !registrationId.isEmpty()) {
            // a registration ID stored by another app version is not used
            int registeredVersion = PreferenceStore.getInstance(context).getInt("appVersion", -1);
            int currentVersion = HelperUtils.getAppVersionCode(context);
            if (registeredVersion != currentVersion) {
                Log.i("GCMHelper", "App version changed.");
                return null;
            }
        } else {
            Log.i("GCMHelper", "Registration not found.");
            return null;
        }
        return registrationId;
    }

    /**
     * @param context application's context.
     */
    public static void startRegistration(final Context context) {

        // Returns at once without a result, because the blocking GCM and backend calls run on the
        // new thread.
        new GcmRegistrationThread(context).start();
    }

    /**
     * Writes the ID and the current version code together, since getRegistrationId checks both.
     */
    static void storeRegistrationId(Context context, String regId) {
        int appVersion = HelperUtils.getAppVersionCode(context);
        PreferenceStore.getInstance(context).putString("gcmRegId", regId);
        PreferenceStore.getInstance(context).putInt("appVersion", appVersion);
    }
}
