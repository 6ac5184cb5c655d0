package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.logic.content.Accessor;

public class WriteExternalStoragePermissionCheckEvent<T, U> {
    public WriteExternalStoragePermissionCheckEvent(MailViewFragment mailViewFragment) {
    }

    public void access(Accessor accessor) {
        throw new UnsupportedOperationException();
    }

    protected FragmentCallHandler getCallHandler(MailViewFragment owner) {
        throw new UnsupportedOperationException();
    }

    public static class FragmentCallHandler {
    }
}
