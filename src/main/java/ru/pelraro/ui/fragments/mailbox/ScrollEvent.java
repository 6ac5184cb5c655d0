package ru.pelraro.ui.fragments.mailbox;

public enum ScrollEvent {
    MESSAGE_VIEW_SCROLL,
    MESSAGE_VIEW_SMART_REPLY_SHOWN;

    public void sendEventIfNeeded(int a0, int b1, MailViewFragment mailViewFragment) {
    }
}
