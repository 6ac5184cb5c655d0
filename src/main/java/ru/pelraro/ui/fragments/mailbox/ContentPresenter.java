package ru.pelraro.ui.fragments.mailbox;

public class ContentPresenter {
    public interface ViewCallback {
    }
}
