package ru.pelraro.util.push;

public class ClearNotificationParams {
    public static class Builder {
        public Builder(String account) {
        }
    }
}
