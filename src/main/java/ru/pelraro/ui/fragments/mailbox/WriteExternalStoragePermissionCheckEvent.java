package ru.pelraro.ui.fragments.mailbox;

public class WriteExternalStoragePermissionCheckEvent<T, U> {
    public WriteExternalStoragePermissionCheckEvent(MailViewFragment mailViewFragment) {
    }
}
