package ru.pelraro.ui.dates;

import android.content.Intent;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class DateController {
    public DateController(MailViewFragment mailViewFragment) {
    }

    public void onReminderResult(Intent intent) {
    }

    public void setSelectedTime(long a) {
    }
}
