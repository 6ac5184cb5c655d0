package ru.pelraro.data.entities;

public class SmartReply {
    public String getSmartReplyContent() {
        throw new UnsupportedOperationException();
    }
}
