package ru.pelraro.logic.content;

public class MarkCallback implements MailContentManager.CompletedCallback {
    @Override
    public void onCompleted() {
    }

}
