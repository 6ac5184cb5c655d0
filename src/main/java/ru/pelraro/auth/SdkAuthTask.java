package ru.pelraro.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.utils.Locator;

/**
 * Gets another app's token for the chosen account on the app's request thread and gives the
 * outcome to the SDK screen.
 */
public abstract class SdkAuthTask {
    private final BaseSdkAuthActivity activity;
    private final Context context;

    protected SdkAuthTask(BaseSdkAuthActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /** The token; an IOException carries the reason it was refused. */
    protected abstract String requestToken(Account account) throws IOException;

    public void execute(Account account) {
        Locator.locate(context, RequestArbiter.class).execute(() -> {
            try {
                String token = requestToken(account);
                activity.deliver(shown -> shown.onAuthSucceeded(account, token));
            } catch (IOException e) {
                activity.deliver(shown -> shown.onAuthFailed(e.getMessage()));
            }
        });
    }
}
