package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.List;

import ru.pelraro.auth.sdk.OAuthParams;

/**
 * Another app's sign-in through the mail app: started with the app's OAuth params, it lets the
 * user choose one of the mail accounts on the device and returns that account's token for the app
 * ({@link #EXTRA_ACCESS_TOKEN}, {@link #EXTRA_ACCOUNT}) as RESULT_OK. A cancelled choice, a refused
 * token or no account to choose end as RESULT_CANCELED ({@link #EXTRA_ERROR} tells why).
 */
public abstract class BaseSdkAuthActivity extends AppCompatActivity {
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_ERROR = "error";
    private static final String CHOOSER_TAG = "account_chooser";

    private OAuthParams oAuthParams;
    /** The token request's outcome, kept across a recreation of the screen until it is taken. */
    private ScreenOutcome<BaseSdkAuthActivity> outcome;

    protected abstract SdkAuthTask createAuthTask(OAuthParams oAuthParams);

    protected abstract DialogFragment createAccountChooser(List<Account> mailAccounts);

    protected String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "Android";
    }

    /** How the token request is made: its user agent ("user_agent"). */
    protected Bundle getAuthParams() {
        Bundle params = new Bundle();
        params.putString("user_agent", getUserAgent());
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outcome = ScreenOutcome.of(this);
        oAuthParams = OAuthParams.from(getIntent());
        if (oAuthParams == null) {
            finishWithError("invalid_request");
        } else if (savedInstanceState == null) {
            Account[] accounts = AccountManager.get(this).getAccountsByType(Authenticator.ValidAccountTypes.MAIL.getValue());
            if (accounts.length == 0) {
                finishWithError("no_accounts");
            } else {
                createAccountChooser(Arrays.asList(accounts)).show(getSupportFragmentManager(), CHOOSER_TAG);
            }
        }
    }

    public void onAccountChosen(Account account) {
        createAuthTask(oAuthParams).execute(account);
    }

    /** Gives the token request's outcome to the screen as it is when it comes (also once turned). */
    void deliver(Consumer<BaseSdkAuthActivity> ended) {
        outcome.post(ended);
    }

    public void onAccountChooserCancelled() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void onAuthSucceeded(Account account, String token) {
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra(EXTRA_ACCESS_TOKEN, token)
                .putExtra(EXTRA_ACCOUNT, account.name));
        finish();
    }

    public void onAuthFailed(String error) {
        finishWithError(error);
    }

    private void finishWithError(String error) {
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR, error));
        finish();
    }
}
