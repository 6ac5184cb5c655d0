package ru.pelraro.ui.fragments.mailbox;

public enum MailViewUrlPatterns {
    IMAGE_URL;

    public Object matcher(String s) {
        throw new UnsupportedOperationException();
    }
}
