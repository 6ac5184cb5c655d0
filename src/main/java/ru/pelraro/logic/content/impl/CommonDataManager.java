package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.utils.Locator;

public class CommonDataManager {
    private final MailboxContext mailboxContext;

    public CommonDataManager(MailboxContext mailboxContext) {
        this.mailboxContext = mailboxContext;
    }

    public static CommonDataManager from(Context context) {
        return Locator.from(context).locate(CommonDataManager.class);
    }

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }
}
