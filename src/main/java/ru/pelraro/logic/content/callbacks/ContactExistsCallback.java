package ru.pelraro.logic.content.callbacks;

/**
 * The answer of the sender check (CommonDataManager.checkContactExists): whether the sender may be
 * offered for the address book.
 */
public interface ContactExistsCallback {
    public void onResult(boolean result);
}
