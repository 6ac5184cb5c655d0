package ru.pelraro.logic.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import ru.pelraro.logic.header.HeaderInfo;

/**
 * What a new message starts from: the header of the message it replies to or forwards.
 */
public class NewMailParameters implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private final HeaderInfo headerInfo;

    private NewMailParameters(HeaderInfo headerInfo) {
        this.headerInfo = headerInfo;
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public static class Builder {
        private HeaderInfo headerInfo;

        public NewMailParameters.Builder setHeaderInfo(HeaderInfo headerInfo) {
            this.headerInfo = headerInfo;
            return this;
        }

        public NewMailParameters build() {
            return new NewMailParameters(headerInfo);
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

    public static final Creator<NewMailParameters> CREATOR = new Creator<NewMailParameters>() {
        @Override
        public NewMailParameters createFromParcel(Parcel source) {
            return (NewMailParameters) source.readSerializable();
        }

        @Override
        public NewMailParameters[] newArray(int size) {
            return new NewMailParameters[size];
        }
    };
}
