/*
 * Turns incoming push messages into a status-bar notification. GoogleCloudMessaging classifies
 * each intent, and only a regular "gcm" message with a non-null "message" extra is shown. Its text
 * is parsed as HTML into an expandable notification that opens SplashScreenActivity when tapped.
 * Once classification is done, the intent is handed back to GcmBroadcastReceiver to release its
 * wake lock.
 */
package com.dralebex.eweexplorer.app.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dralebex.eweexplorer.app.R;
import com.dralebex.eweexplorer.app.SplashScreenActivity;

public class GcmIntentService extends IntentService {
    private NotificationManager notificationManager;
    
    private String logTag = "GcmIntentService";
    
    public GcmIntentService() {
        // IntentService uses this name for its worker thread.
        super(GcmIntentService.class.getSimpleName());
    }
    
    private void showNotification(String message) {
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, SplashScreenActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
    
        // Only the expanded big-text view gets this parsed HTML; setContentText below receives the
        // raw string.
        Spanned bodyTextHtml = Html.fromHtml(message);
        
        //Build the sytax for an expandable notification.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(bodyTextHtml);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
        .setSmallIcon(R.drawable.ic_launcher)
        .setContentTitle(this.getString(R.string.notification_title))
        .setStyle(style)
        .setAutoCancel(true)
        .setContentText(message);
        mBuilder.setContentIntent(contentIntent);
        // The fixed id 1 makes each new message replace the previous notification instead of
        // adding another.
        this.notificationManager.notify(1, mBuilder.build());
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService calls this on its worker thread, one intent at a time.
        Bundle bundle = intent.getExtras();
        String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(intent);
        if (!bundle.isEmpty()) {
            // Send errors and deleted-message notices produce no notification and just reach the
            // wake-lock release.
            if ("send_error".equals(messageType)) {
                // empty. Do nothing.
            } else if ("deleted_messages".equals(messageType)) {
                // empty. Do nothing.
            } else if ("gcm".equals(messageType)) {
                // Extract the payload from the message  
                if(bundle.get("message") != null){
                    // Post notification of received message.
                    showNotification(bundle.get("message").toString());
                    // The whole bundle is logged only after the notification is posted.
                    Log.i(logTag, "Received: " + bundle.toString());
                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

}
