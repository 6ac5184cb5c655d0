package ru.pelraro.ui.fragments.mailbox;

public class SmartReplyFragmentParams {
    public static class Builder {
        public SmartReplyFragmentParams.Builder setHasSmartReply(boolean a) {
            throw new UnsupportedOperationException();
        }
    }
}
