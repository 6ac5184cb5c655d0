package ru.pelraro.ui.reminder;

import android.content.Intent;

public class ReminderController {
    public void onReminderResult(Intent intent) {
    }

    public void setSelectedTime(long a) {
    }

    public void showReminderDialog() {
    }

    public void setReminderTime(long time) {
    }
}
