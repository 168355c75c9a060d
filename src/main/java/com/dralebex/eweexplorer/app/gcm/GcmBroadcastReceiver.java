package com.dralebex.eweexplorer.app.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM's message broadcast and hands it to GcmIntentService, keeping the device awake until
 * the service has handled it.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Redirects the broadcast to GcmIntentService. The service must call completeWakefulIntent
        // when done, or the wake lock is held.
        startWakefulService(context, intent.setComponent(new ComponentName(context, GcmIntentService.class)));
    }
}
