package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.util.SerializedParcelable;

/**
 * What the write screen is told of the short replies of the message it answers: whether there
 * were any, had been seen, whether one started the reply, whether the message was at the stage
 * of offering them, and whether the first is the default.
 */
public class SmartReplyFragmentParams extends SerializedParcelable {

    private static final long serialVersionUID = 1L;

    private boolean hasSmartReply;
    private boolean beenViewedSmartReply;
    private boolean launchFromSmartReply;
    private boolean hasStageSmartReply;
    private boolean isDefault;

    public static class Builder {
        private final SmartReplyFragmentParams params = new SmartReplyFragmentParams();

        public SmartReplyFragmentParams.Builder setHasSmartReply(boolean hasSmartReply) {
            params.hasSmartReply = hasSmartReply;
            return this;
        }

        public SmartReplyFragmentParams.Builder setBeenViewedSmartReply(boolean viewed) {
            params.beenViewedSmartReply = viewed;
            return this;
        }

        public SmartReplyFragmentParams.Builder setIsLaunchFromSmartReply(boolean launchFromSmartReply) {
            params.launchFromSmartReply = launchFromSmartReply;
            return this;
        }

        public SmartReplyFragmentParams.Builder setHasStageSmartReply(boolean hasStageSmartReply) {
            params.hasStageSmartReply = hasStageSmartReply;
            return this;
        }

        public SmartReplyFragmentParams.Builder setIsDefault(boolean isDefault) {
            params.isDefault = isDefault;
            return this;
        }

        public SmartReplyFragmentParams build() {
            return params;
        }
    }

    public static final Creator<SmartReplyFragmentParams> CREATOR = SerializedParcelable.creator(SmartReplyFragmentParams.class);
}
