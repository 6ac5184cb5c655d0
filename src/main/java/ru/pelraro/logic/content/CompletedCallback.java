package ru.pelraro.logic.content;

public interface CompletedCallback {
    public void onCompleted();
}
