/*
 * Runs the SDK OAuth sign-in on top of BaseSdkAuthActivity, supplying the mail auth task, an
 * account chooser dialog and an extended user agent. It wraps the base lifecycle with
 * configuration, theme setup, session tracking, PIN checks and state saving. onCreate sets
 * configuration, theme and the state saver before the base onCreate, and creates the session
 * tracker and PIN controller after it. onResume and onActivityResult rely on those two objects.
 */
package ru.pelraro.ui.auth;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.BaseAccountChooserDialog;
import ru.pelraro.auth.BaseSdkAuthActivity;
import ru.pelraro.auth.SdkAuthTask;
import ru.pelraro.auth.sdk.OAuthParams;
import ru.pelraro.config.ActivityConfigurator;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.StateSaver;
import ru.pelraro.ui.fragments.adapter.AccountChooserAdapter;
import ru.pelraro.ui.fragments.adapter.BaseAccountsAdapter;
import ru.pelraro.ui.webview.UserAgentConfigurator;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.SessionTracker;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SdkAuthActivity")
public class SdkAuthActivity extends BaseSdkAuthActivity {

    /**
     * Created in onCreate from the saved state; checked on each resume and given the first chance
     * at each activity result.
     */
    private ru.pelraro.ui.fragments.settings.pin.PinController pinController;
    private StateSaver stateSaver;
    private SessionTracker sessionTracker;

    @Override
    protected SdkAuthTask createAuthTask(OAuthParams oAuthParams) {
        // Builds the task from the OAuth parameters plus this activity's auth params, giving it
        // both the activity and the application context.
        return new MailSdkAuthTask(oAuthParams, getAuthParams(), SdkAuthActivity.this, getApplicationContext());
    }

    @Override
    protected DialogFragment createAccountChooser(List<Account> mailAccounts) {
        // Copies the accounts into an ArrayList, the type the dialog factory takes.
        return AccountChooserDialog.create(new ArrayList<>(mailAccounts));
    }

    @Override
    protected String getUserAgent() {
        // Extends the base user agent through UserAgentConfigurator rather than replacing it.
        return UserAgentConfigurator.buildUserAgent(super.getUserAgent(), this);
    }

    @Override
    public Resources getResources() {
        // Always returns the application context's resources instead of the activity's own.
        return getApplicationContext().getResources();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees a result only when the PIN controller reports it did not handle the
        // request.
        if (!pinController.handleActivityResult(requestCode, resultCode)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Configuration and theme are applied before the base onCreate so they are in place when
        // the base class sets up the activity.
        ActivityConfigurator.Companion.configure(this);
        DarkThemeUtils.applyTheme(this);
        stateSaver = new StateSaver(this);
        super.onCreate(savedInstanceState);
        ru.pelraro.auth.sdk.e_2.c().l(false);
        sessionTracker = new SessionTracker(this);
        pinController = new ru.pelraro.ui.fragments.settings.pin.PinController(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        // The session is tracked before the base resume; the PIN check runs after resume handling.
        sessionTracker.track();
        super.onResume();
        BaseMailActivity.handleResume(this);
        pinController.checkPin();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state saver writes after the base class has saved its own state.
        stateSaver.save(outState);
    }

    /**
     * Account picker shown when several mail accounts can sign in.
     */
    public static class AccountChooserDialog extends BaseAccountChooserDialog {

        /**
         * Package-private factory used by createAccountChooser; stores the accounts before the
         * dialog is shown.
         */
        static BaseAccountChooserDialog create(ArrayList<Account> mailAccounts) {
            BaseAccountChooserDialog dialog = new AccountChooserDialog();
            dialog.setAccounts(mailAccounts);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Highlights the active account from CommonDataManager and passes the dialog itself as
            // the item click listener. Back and a touch outside both cancel it.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            BaseAccountsAdapter adapter = new AccountChooserAdapter(getContext(), accounts);
            adapter.setActiveAccount(CommonDataManager.from(getContext()).getActiveAccount());
            builder.setAdapter(adapter, AccountChooserDialog.this);
            builder.setTitle(R.string.choose_account);
            builder.setCancelable(true);

            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
