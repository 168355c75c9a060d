package android.support.v4.app;

import android.app.Notification;

/**
 * Stand-in for the support library's big-text notification style, handing on to the framework's.
 */
public class aw {

    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    /** Sets the text. */
    public aw a(CharSequence text) {
        style.bigText(text);
        return this;
    }
}
