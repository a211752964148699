/*
 * Passes text, timestamp and sender straight to the platform MessagingStyle.Message constructor.
 */
package androidx.core;

import android.app.Notification;

public abstract class ms0 {

    public static Notification.MessagingStyle.Message a(CharSequence text, long timestamp, CharSequence sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }

}
