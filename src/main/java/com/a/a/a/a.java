package com.a.a.a;

import android.app.Activity;

import com.belbelia.client.internal.CrashHandler;

/**
 * Start of the crash-report client, whose classes stand in com.belbelia.client.internal.
 */
public final class a {

    public static void a(Activity activity, String appId) {
        CrashHandler.start(activity.getApplicationContext(), appId);
    }
}
