package ru.pelraro.ui.reminder;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.work.Data;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.utils.Locator;

/**
 * The reminder of the shown message: the user picks a time of day, and when it next comes a
 * notification reminds of the message (a WorkManager job, one per message; a new time replaces the
 * old).
 */
public class ReminderController {

    private final MailViewFragment fragment;

    public ReminderController(MailViewFragment fragment) {
        this.fragment = fragment;
    }

    public void onReminderResult(Intent intent) {
    }

    /**
     * The reminder is set for this time.
     */
    public void setSelectedTime(long time) {
        HeaderInfo header = fragment.getHeaderInfo();
        Data data = new Data.Builder()
                .putString(ReminderWorker.MESSAGE_ID, header.getMailMessageId())
                .putString(ReminderWorker.SUBJECT, header.getSubject())
                .build();
        Locator.locate(fragment.requireContext(), WorkScheduler.class).enqueue(
                new WorkRequest.Builder<>(ReminderWorker.class, "reminder_" + header.getMailMessageId())
                        .setInitialDelay(Math.max(0, time - System.currentTimeMillis()), TimeUnit.MILLISECONDS)
                        .setInputData(data)
                        .build());
    }

    public void showReminderDialog() {
        final Calendar now = Calendar.getInstance();
        new TimePickerDialog(fragment.requireContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar at = (Calendar) now.clone();
                at.set(Calendar.HOUR_OF_DAY, hourOfDay);
                at.set(Calendar.MINUTE, minute);
                at.set(Calendar.SECOND, 0);
                at.set(Calendar.MILLISECOND, 0);
                if (!at.after(now)) {
                    at.add(Calendar.DAY_OF_MONTH, 1);
                }
                fragment.onSyncDateChanged(now.getTime(), at.getTime(), String.valueOf(fragment.getHeaderInfo().getFolderId()));
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), DateFormat.is24HourFormat(fragment.requireContext())).show();
    }

    /**
     * The reminder the server keeps for the message.
     */
    public void setReminderTime(long time) {
        setSelectedTime(time);
    }
}
