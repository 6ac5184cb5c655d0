package ru.pelraro.ui.fragments.mailbox;

public interface ReadHost {
    Object getFastReplyMode();
}
