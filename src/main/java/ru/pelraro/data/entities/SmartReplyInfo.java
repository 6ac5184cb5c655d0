package ru.pelraro.data.entities;

import java.util.List;

public class SmartReplyInfo {
    public List<SmartReply> getReplies() {
        throw new UnsupportedOperationException();
    }
}
