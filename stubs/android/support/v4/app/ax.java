package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's notification builder, handing on to the framework's.
 */
public class ax {

    private final Notification.Builder builder;

    public ax(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Sets the small icon. */
    public ax a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Sets the title. */
    public ax a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public ax a(aw style) {
        builder.setStyle(style.style);
        return this;
    }

    /** Cancels the notification when it is tapped, or not. */
    public ax a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** Sets the text. */
    public ax b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Sets the intent a tap starts. */
    public ax a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
