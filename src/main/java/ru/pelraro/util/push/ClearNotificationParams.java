package ru.pelraro.util.push;

public class ClearNotificationParams {
    public static class Builder {
        public Builder(String account) {
        }

        public ClearNotificationParams.Builder setMessageIds(String s) {
            throw new UnsupportedOperationException();
        }

        public ClearNotificationParams build() {
            throw new UnsupportedOperationException();
        }
    }
}
