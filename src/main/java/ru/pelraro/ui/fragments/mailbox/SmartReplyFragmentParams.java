package ru.pelraro.ui.fragments.mailbox;

public class SmartReplyFragmentParams {
    public static class Builder {
        public Object setHasSmartReply(boolean a) {
            throw new UnsupportedOperationException();
        }
    }
}
