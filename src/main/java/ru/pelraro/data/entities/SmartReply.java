package ru.pelraro.data.entities;

/**
 * One short reply the server suggests; the default one is offered first.
 */
public class SmartReply {

    private final String content;
    private final boolean isDefault;

    public SmartReply(String content, boolean isDefault) {
        this.content = content;
        this.isDefault = isDefault;
    }

    public String getSmartReplyContent() {
        return content;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
