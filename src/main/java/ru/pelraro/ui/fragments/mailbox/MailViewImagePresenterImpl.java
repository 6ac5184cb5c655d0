package ru.pelraro.ui.fragments.mailbox;

public class MailViewImagePresenterImpl extends MailViewImagePresenter {
    public static class State {
    }

    public MailViewImagePresenterImpl(MailViewImagesView mailViewImagesView, MailViewImagesListener mailViewImagesListener) {
    }
}
