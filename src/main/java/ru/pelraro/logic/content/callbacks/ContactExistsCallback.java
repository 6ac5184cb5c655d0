package ru.pelraro.logic.content.callbacks;

public interface ContactExistsCallback {
    public void onResult(boolean result);
}
