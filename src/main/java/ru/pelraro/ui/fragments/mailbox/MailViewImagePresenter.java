package ru.pelraro.ui.fragments.mailbox;

public class MailViewImagePresenter extends ImagesController {
}
