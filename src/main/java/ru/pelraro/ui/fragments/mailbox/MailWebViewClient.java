package ru.pelraro.ui.fragments.mailbox;

public class MailWebViewClient {
    public MailWebViewClient(MailViewFragment mailViewFragment) {
    }
}
