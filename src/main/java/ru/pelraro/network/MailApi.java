package ru.pelraro.network;

public class MailApi {
    public String getUserAgent() {
        throw new UnsupportedOperationException();
    }
}
