package ru.pelraro.ui.fragments.mailbox;

public class ResourceHolder {
    public void release() {
    }
}
