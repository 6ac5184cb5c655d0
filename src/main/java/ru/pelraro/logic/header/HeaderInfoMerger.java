package ru.pelraro.logic.header;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * Brings a list header up to date with the message's loaded content.
 */
public class HeaderInfoMerger {

    /**
     * The header with the subject and addresses of the content; its folder, time and state stay.
     */
    public static HeaderInfo merge(MailMessageContent mailMessageContent, HeaderInfo headerInfo) {
        HeaderInfo merged = new HeaderInfo(headerInfo.getMailMessageId(), headerInfo.getAccountName(), headerInfo.getFolderId(),
                mailMessageContent.getSubject(), mailMessageContent.getFrom(), mailMessageContent.getTo(),
                mailMessageContent.getCC(), headerInfo.getTime());
        merged.setNew(headerInfo.isNew());
        merged.setFlagged(headerInfo.isFlagged());
        merged.setNewsletter(headerInfo.isNewsletter());
        merged.setThreadId(headerInfo.getThreadId(), headerInfo.hasMultipleMessages() ? 2 : 1);
        merged.setMailPaymentsMeta(headerInfo.getMailPaymentsMeta());
        merged.setReminderTime(headerInfo.getReminderTime());
        merged.setMailCategory(headerInfo.getMailCategory());
        return merged;
    }
}
