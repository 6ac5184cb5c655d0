package ru.pelraro.util.push;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Shows and removes the push notifications of new messages; a message's notification is tagged
 * with its account and numbered by its id.
 */
public class NotificationHandler {

    private final NotificationManager manager;

    private NotificationHandler(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHandler from(Context context) {
        return new NotificationHandler(context);
    }

    public void clearNotification(ClearNotificationParams params) {
        for (String messageId : params.getMessageIds()) {
            manager.cancel(params.getAccount(), messageId.hashCode());
        }
    }
}
