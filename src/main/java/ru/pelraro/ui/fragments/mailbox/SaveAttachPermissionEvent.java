package ru.pelraro.ui.fragments.mailbox;

public class SaveAttachPermissionEvent {
    public SaveAttachPermissionEvent(MailViewFragment mailViewFragment, String t1, String u2) {
    }
}
