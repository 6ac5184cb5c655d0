package ru.pelraro.util.push;

import androidx.fragment.app.FragmentActivity;

public class NotificationHandler {
    public static NotificationHandler from(FragmentActivity fragmentActivity) {
        throw new UnsupportedOperationException();
    }

    public void clearNotification(ClearNotificationParams clearNotificationParams) {
    }
}
