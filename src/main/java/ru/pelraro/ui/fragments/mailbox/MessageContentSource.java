/*
 * Takes message content at construction without keeping it; onError always throws
 * UnsupportedOperationException.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.MailMessageContent;

public class MessageContentSource {
    public MessageContentSource(MailMessageContent mailMessageContent) {
    }

    public void onError() {
        throw new UnsupportedOperationException();
    }
}
