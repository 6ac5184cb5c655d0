/*
 * Exchanges an account's stored access token for a token scoped to the OAuth client. requestToken
 * reads the cached access token, sends it with the client id, scope and user agent in a token
 * request, and returns the request's data on success. Any other status becomes an IOException
 * whose message is that status's data.
 */
package ru.pelraro.ui.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import ru.pelraro.auth.AuthStrategy;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.SdkAuthTask;
import ru.pelraro.auth.request.SdkTokenRequest;
import ru.pelraro.auth.sdk.OAuthParams;
import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * Gets the calling app's token from the mail server for the chosen account, vouched for by the
 * account's access token in the account store.
 */
public class MailSdkAuthTask extends SdkAuthTask {
    private final OAuthParams oAuthParams;
    private final Bundle authParams;
    private final Context context;

    public MailSdkAuthTask(OAuthParams oAuthParams, Bundle authParams, SdkAuthActivity activity, Context context) {
        super(activity, context);
        this.oAuthParams = oAuthParams;
        this.authParams = authParams;
        this.context = context;
    }

    @Override
    protected String requestToken(Account account) throws IOException {
        // peekAuthToken only reads the account manager's cache and never prompts or refreshes, so
        // an uncached token ends in the exception below.
        String accessToken = Authenticator.getAccountManager(context).peekAuthToken(account, Authenticator.ACCESS_TOKEN_TYPE);
        if (accessToken == null) {
            throw new IOException("Account " + account.name + " is not signed in");
        }
        CommandStatus<?> status = new SdkTokenRequest(context, new AuthStrategy.DefaultNetworkProvider(context, authParams),
                oAuthParams.getClientId(), oAuthParams.getScope(), accessToken, authParams.getString("user_agent")).execute();
        if (status instanceof CommandStatus.OK) {
            return (String) status.getData();
        }
        throw new IOException((String) status.getData());
    }
}
