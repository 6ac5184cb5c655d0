package ru.pelraro.ui.fragments.mailbox.menu.checks;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.header.HeaderInfo;
import android.content.Context;

public class UnsubscribeChecker {
    public UnsubscribeChecker(Context context) {
    }

    public boolean canUnsubscribe(HeaderInfo headerInfo, MailMessageContent mailMessageContent) {
        throw new UnsupportedOperationException();
    }
}
