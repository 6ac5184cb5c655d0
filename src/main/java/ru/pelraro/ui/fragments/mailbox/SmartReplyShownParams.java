package ru.pelraro.ui.fragments.mailbox;

public class SmartReplyShownParams {
    public SmartReplyShownParams(boolean a0, boolean b1) {
    }
}
