package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.content.Context;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.utils.Locator;

/**
 * The app's data manager: one per app, in the Locator.
 */
public class CommonDataManager {
    private final Context context;

    public CommonDataManager(Context context) {
        this.context = context;
    }

    public static CommonDataManager from(Context context) {
        return Locator.from(context).locate(CommonDataManager.class);
    }

    /** The mailbox of the signed-in mail account (the first one), or null with none. */
    public MailboxContext getMailboxContext() {
        for (Account account : Authenticator.getAccountManager(context).getAccounts()) {
            if (Authenticator.ValidAccountTypes.MAIL.getValue().equals(account.type)) {
                return new MailboxContext(new MailboxProfile(account.name));
            }
        }
        return null;
    }
}
