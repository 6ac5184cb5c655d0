package ru.pelraro.ui.fragments.mailbox;

public class SenderInfoEvent {
    public SenderInfoEvent(MailViewFragment mailViewFragment, String t) {
    }
}
