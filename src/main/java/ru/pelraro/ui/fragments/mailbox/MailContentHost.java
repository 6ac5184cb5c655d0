/*
 * Declares what the message page exposes about the shown message: account login and name,
 * category, mail, folder and thread ids, subject and loaded content.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.MailItemTransactionCategory;

public interface MailContentHost {
    public String getAccountLogin();

    public MailItemTransactionCategory getCategory();

    public String getCurrentMailId();

    public String getAccountName();

    public long getFolderId();

    public String getSubject();

    public MailMessageContent getMessageContent();

    public String getThreadId();

}
