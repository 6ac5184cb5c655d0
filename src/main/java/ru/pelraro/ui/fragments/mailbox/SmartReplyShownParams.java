package ru.pelraro.ui.fragments.mailbox;

public class SmartReplyShownParams extends MessageScrollEventParams {
    public SmartReplyShownParams(boolean a0, boolean b1) {
    }
}
