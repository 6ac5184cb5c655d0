/*
 * WorkManager runs doWork with the input data that ReminderController.setSelectedTime builds.
 * doWork makes sure the reminders channel exists, posts a notification that shows the message
 * subject, and then reports success.
 */
package ru.pelraro.ui.reminder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.my.mail.R;

/**
 * Posts the reminder of a message: a notification with its subject.
 */
public class ReminderWorker extends Worker {

    /**
     * Input-data keys. ReminderController writes the data under these same names, so the two must
     * stay in step.
     */
    static final String MESSAGE_ID = "message_id";
    static final String SUBJECT = "subject";
    private static final String CHANNEL = "reminders";

    public ReminderWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
        super(context, parameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Re-creating an existing channel only updates its name, so each run can make this call
        // before posting, which Android 8 and later require.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.reminder))
                .build());
        // The notification is tagged with the message id and uses id 0, so a second reminder for
        // the same message replaces the one on screen rather than adding another. Auto-cancel
        // removes it when the user taps it.
        manager.notify(getInputData().getString(MESSAGE_ID), 0, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_flag_checked)
                .setContentTitle(context.getString(R.string.reminder))
                .setContentText(getInputData().getString(SUBJECT))
                .setAutoCancel(true)
                .build());
        // Reports success unconditionally, so WorkManager never retries this job.
        return Result.success();
    }
}
