package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.logic.header.HeaderInfo;
public class SmartReplyFragmentParams {
    public static class Builder {
        public SmartReplyFragmentParams.Builder setHasSmartReply(boolean a) {
            throw new UnsupportedOperationException();
        }

        public SmartReplyFragmentParams.Builder setHeaderInfo(HeaderInfo headerInfo) {
            return this;
        }

        public SmartReplyFragmentParams.Builder setBeenViewedSmartReply(boolean viewed) {
            return this;
        }

        public SmartReplyFragmentParams.Builder setIsLaunchFromSmartReply(boolean a) {
            throw new UnsupportedOperationException();
        }

        public SmartReplyFragmentParams.Builder setHasStageSmartReply(boolean a) {
            throw new UnsupportedOperationException();
        }

        public SmartReplyFragmentParams.Builder setIsDefault(boolean a) {
            throw new UnsupportedOperationException();
        }

        public SmartReplyFragmentParams build() {
            throw new UnsupportedOperationException();
        }
    }
}
