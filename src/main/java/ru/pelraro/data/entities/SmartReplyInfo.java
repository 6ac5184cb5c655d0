package ru.pelraro.data.entities;

import java.util.List;

/**
 * The short replies the server suggests for a message, under the id of the request that got them.
 */
public class SmartReplyInfo {

    private final String requestId;
    private final List<SmartReply> replies;

    public SmartReplyInfo(String requestId, List<SmartReply> replies) {
        this.requestId = requestId;
        this.replies = replies;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<SmartReply> getReplies() {
        return replies;
    }
}
