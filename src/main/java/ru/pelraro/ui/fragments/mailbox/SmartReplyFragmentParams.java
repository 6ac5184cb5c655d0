package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * What the write screen is told of the short replies of the message it answers: whether there
 * were any, had been seen, whether one started the reply, whether the message was at the stage
 * of offering them, and whether the first is the default.
 */
public class SmartReplyFragmentParams implements Parcelable, Serializable {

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<SmartReplyFragmentParams> CREATOR = new Creator<SmartReplyFragmentParams>() {
        @Override
        public SmartReplyFragmentParams createFromParcel(Parcel source) {
            return (SmartReplyFragmentParams) source.readSerializable();
        }

        @Override
        public SmartReplyFragmentParams[] newArray(int size) {
            return new SmartReplyFragmentParams[size];
        }
    };
}
