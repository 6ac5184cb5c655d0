package ru.pelraro.ui.fragments.mailbox;

public class HeaderMenuPresenter {
    public HeaderMenuPresenter(MailViewFragment mailViewFragment) {
    }
}
