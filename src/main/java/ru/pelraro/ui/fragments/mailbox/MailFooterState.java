package ru.pelraro.ui.fragments.mailbox;

public enum MailFooterState {
    UNSUBSCRIBE,
    ADD_CONTACT,
    DISABLED;

    public interface Listener {
    }
}
