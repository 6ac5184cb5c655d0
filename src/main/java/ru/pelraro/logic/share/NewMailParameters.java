/*
 * The private constructor makes the Builder the only way to create an instance. build accepts an
 * unset header and stores null. The header is kept by reference, not copied, and the object
 * crosses Parcel boundaries through SerializedParcelable and CREATOR.
 */
package ru.pelraro.logic.share;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.util.SerializedParcelable;

/**
 * What a new message starts from: the header of the message it replies to or forwards.
 */
public class NewMailParameters extends SerializedParcelable {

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

        /**
         * Each build call makes a new instance that holds the builder's current header.
         */
        public NewMailParameters build() {
            return new NewMailParameters(headerInfo);
        }
    }

    public static final Creator<NewMailParameters> CREATOR = SerializedParcelable.creator(NewMailParameters.class);
}
