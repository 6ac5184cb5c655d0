package ru.pelraro.ui.fragments.mailbox;

public class MailWebViewHelper {
    public interface ErrorListener {
    }

    public static String getMailtoUrl(String s) {
        throw new UnsupportedOperationException();
    }
}
