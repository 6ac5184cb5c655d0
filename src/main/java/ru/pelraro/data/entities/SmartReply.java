package ru.pelraro.data.entities;

public class SmartReply {
    public String getSmartReplyContent() {
        throw new UnsupportedOperationException();
    }

    public boolean isDefault() {
        throw new UnsupportedOperationException();
    }
}
