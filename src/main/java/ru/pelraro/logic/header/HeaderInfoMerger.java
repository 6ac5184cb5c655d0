package ru.pelraro.logic.header;

import ru.pelraro.data.entities.MailMessageContent;

public class HeaderInfoMerger {
    public static HeaderInfo merge(MailMessageContent mailMessageContent, HeaderInfo headerInfo) {
        throw new UnsupportedOperationException();
    }
}
