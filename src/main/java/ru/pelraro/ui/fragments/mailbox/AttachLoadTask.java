package ru.pelraro.ui.fragments.mailbox;

import android.net.Uri;

public class AttachLoadTask<T> {
    public AttachLoadTask(MailViewFragment mailViewFragment, Object b, String u2, Uri uri, String w4) {
    }

    public void onSuccess(MailViewFragment mailViewFragment, String attachName, Uri attachUri) {
    }
}
