package ru.pelraro.logic.share;

import ru.pelraro.logic.header.HeaderInfo;

public class NewMailParameters {
    public static class Builder {
        public NewMailParameters.Builder setHeaderInfo(HeaderInfo headerInfo) {
            throw new UnsupportedOperationException();
        }

        public NewMailParameters build() {
            throw new UnsupportedOperationException();
        }
    }
}
