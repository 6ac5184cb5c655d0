package ru.pelraro.logic.content.impl;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Map;

import ru.pelraro.auth.AuthStrategy;
import ru.pelraro.auth.request.MailApiCommand;

/**
 * One call of the mailbox methods of the mail API: posts its form, signed with the account's
 * access token, and ends OK with the JSON answer or ERROR with the server's error.
 */
class MailboxCommand extends MailApiCommand<Map<String, String>> {

    private final String path;

    MailboxCommand(Context context, String path, Map<String, String> form) {
        super(context, new AuthStrategy.DefaultNetworkProvider(context, Bundle.EMPTY), form);
        this.path = path;
    }

    @Override
    protected Object answer() throws ApiError, IOException {
        return post(path, getParams(), null);
    }
}
