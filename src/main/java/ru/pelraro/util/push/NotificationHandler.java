package ru.pelraro.util.push;

import androidx.fragment.app.FragmentActivity;

public class NotificationHandler {
    public static Object from(FragmentActivity fragmentActivity) {
        throw new UnsupportedOperationException();
    }
}
