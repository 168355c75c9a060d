package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google's push service, which can't be had here: a registration id is made for the
 * app and sender on the device, and messages are broadcasts whose type the intent carries.
 */
public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public String register(String senderId) throws IOException {
        return UUID.nameUUIDFromBytes((context.getPackageName() + ":" + senderId).getBytes("UTF-8")).toString();
    }

    /** The message type the intent carries; a message without one is a plain "gcm" message. */
    public String getMessageType(Intent intent) {
        // Action unchecked; the real one gives null for other intents.
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }
}
