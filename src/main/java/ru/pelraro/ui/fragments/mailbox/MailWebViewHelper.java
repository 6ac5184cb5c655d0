package ru.pelraro.ui.fragments.mailbox;

public class MailWebViewHelper {
    public interface ErrorListener {
        void onError();
    }

    public static String getMailtoUrl(String s) {
        throw new UnsupportedOperationException();
    }
}
