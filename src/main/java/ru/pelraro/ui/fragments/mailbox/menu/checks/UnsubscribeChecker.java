package ru.pelraro.ui.fragments.mailbox.menu.checks;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.header.HeaderInfo;
import android.content.Context;

/**
 * Whether the reader can unsubscribe from a message's mailing: it is a newsletter.
 */
public class UnsubscribeChecker {
    public UnsubscribeChecker(Context context) {
    }

    public boolean canUnsubscribe(HeaderInfo headerInfo, MailMessageContent mailMessageContent) {
        return headerInfo != null && headerInfo.isNewsletter();
    }
}
