package ru.pelraro.auth;

import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.OAuthParams;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.request.LoginRequest;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;

/**
 * A login screen: a login and a password field, signing in through the mail server with the
 * password grant. The entered login gets the mail domain when typed without one. The sign-in runs
 * on the app's request thread; its end comes back as {@link #onLoginReady()} (the account and its
 * tokens are in the account store, and the app shows that account) or
 * {@link #onLoginError(String, int)} (the password step's error view shows the server's message),
 * on the screen as it is then (also once turned).
 */
public abstract class BaseLoginScreenFragment extends Fragment {
    private static final Log LOG = Log.getLog(BaseLoginScreenFragment.class);

    protected String login;
    protected String password;
    /** The account to sign in again (the arguments' authAccount), or null. */
    protected String initialLogin;
    /** Its OAuth client and account type, as the authenticator's strategy sent them, or null. */
    private Bundle reloginParams;
    protected View rootView;
    protected EditText loginInput;
    protected EditText passwordInput;
    protected ErrorView passwordErrorView;
    protected View retryView;
    private Message.Listener messageHandler;
    private String lastFailedLogin;
    private boolean loginFinished;
    private ProgressDialog progressDialog;
    /** The end of the sign-in, kept across a recreation of the screen until it is taken. */
    private ScreenOutcome<BaseLoginScreenFragment> signIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signIn = ScreenOutcome.of(this);
        initialLogin = getArguments() != null ? getArguments().getString(AccountManager.KEY_ACCOUNT_NAME) : null;
        reloginParams = getArguments() != null ? getArguments().getBundle("login_extra_vkconnect_refresh_token") : null;
        messageHandler = createAuthResultHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        loginInput = rootView.findViewById(R.id.login);
        passwordInput = rootView.findViewById(R.id.password);
        passwordErrorView = new TextErrorView((TextView) rootView.findViewById(R.id.error_password));
        retryView = rootView.findViewById(R.id.retry);
        loginInput.setOnEditorActionListener((v, actionId, event) -> {
            onLoginSubmit();
            return true;
        });
        passwordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            closeScreen();
            return true;
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        super.onDestroyView();
    }

    /** The entered login, with the mail domain added when it has none. */
    protected String getLogin() {
        String text = loginInput.getText().toString().trim();
        return text.isEmpty() || text.contains("@") ? text : text + "@" + getMailDomain();
    }

    protected String getLastFailedLogin() {
        return lastFailedLogin;
    }

    protected boolean isLoginFinished() {
        return loginFinished;
    }

    /**
     * Ends the user's part of the screen: hides the keyboard and signs in with the entered login
     * and password. The screen stays until the sign-in ends; a login of another service's domain
     * that this screen supports goes to that service instead.
     */
    protected void closeScreen() {
        BaseToolbarActivity.hideKeyboard(requireActivity());
        login = getLogin();
        password = passwordInput.getText().toString();
        Authenticator.Type type = getAuthenticatorType(login, true);
        if (type != Authenticator.Type.MAIL && isTypeSupported(type)) {
            startOAuthLogin(type);
            return;
        }
        onLoginStart();
        final Context context = requireContext().getApplicationContext();
        final String attempt = login;
        final Bundle extras = new Bundle();
        extras.putString(AccountManager.KEY_ACCOUNT_TYPE, reloginParams != null ? reloginParams.getString("oauth2_account_type") : getAccountType());
        extras.putString(AccountManager.KEY_PASSWORD, password);
        final OAuthParams oauthParams = reloginParams != null
                ? new OAuthParams(reloginParams.getString("oauth2_client_id"), reloginParams.getString("oauth2_scope"))
                : new OAuthParamsProvider().getOAuthParams(getAccountType(), context);
        Locator.locate(context, RequestArbiter.class).execute(() -> {
            Command<?, ?> command = AuthCommands.loginWithOAuth(context,
                    new AuthStrategy.DefaultNetworkProvider(context, extras), attempt, oauthParams, extras);
            // On OK the login request is only set up: it runs here. Else the token request's status is the end.
            CommandStatus<?> status = (CommandStatus<?>) (command instanceof LoginRequest ? command.execute() : command.getResult());
            // The login signed in: the server's name for the account, when it gave one.
            String signedIn = extras.getString(AccountManager.KEY_ACCOUNT_NAME, attempt);
            signIn.post(shown -> shown.onLoginResult(signedIn, status));
        });
    }

    private void onLoginResult(String attempt, CommandStatus<?> status) {
        if (!isAdded()) {
            return;
        }
        if (status instanceof CommandStatus.OK) {
            CommonDataManager.from(requireContext()).changeAccount(attempt);
            onLoginReady();
        } else {
            CommandStatus.ERROR error = (CommandStatus.ERROR) status;
            LOG.d("Login of " + attempt + " failed on " + getStepName() + ": " + error.getCode());
            onLoginError(error.getData(), error.getCode());
        }
    }

    protected void onLoginStart() {
        loginFinished = false;
        passwordErrorView.hideError();
    }

    protected void onLoginReady() {
        loginFinished = true;
        startMailSync();
    }

    protected void onLoginError(String message, int errorCode) {
        lastFailedLogin = login;
        passwordErrorView.showError(message);
    }

    /** Called when the user submits the login field. */
    protected abstract void onLoginSubmit();

    protected abstract void focusAndShowKeyboard(View view);

    /** Hands the sign-in through another service to the screen's message handler. */
    protected void startOAuthLogin(Authenticator.Type type) {
        Message message = new Message(Message.Id.START_OAUTH_LOGIN);
        message.getData().putString("oauth_type", type.name());
        getMessageHandler().onMessageHandle(message);
    }

    public Message.Listener getMessageHandler() {
        return messageHandler;
    }

    /** Shows the error on the login field. */
    public void showLoginError(String errorMessage) {
        loginInput.setError(errorMessage);
        loginInput.requestFocus();
    }

    protected void showErrorMessage(String message, boolean longDuration) {
        Toast.makeText(requireContext(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    protected void showError(String text) {
        showErrorMessage(text, false);
    }

    protected void showProgressDialog(String message) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(message != null ? message : getString(R.string.signing_in));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Once signed in: the subclass starts the account's mail sync. */
    protected void startMailSync() {
    }

    /** The service the entered login belongs to. */
    protected Authenticator.Type getServiceType() {
        return getAuthenticatorType(getLogin(), false);
    }

    /** True when the screen handled Back itself. */
    public boolean onBackPressed() {
        return false;
    }

    protected abstract Authenticator.Type getAuthenticatorType(String login, boolean socialsAllowed);

    protected abstract int getLayoutResId();

    protected abstract Message.Listener createAuthResultHandler();

    protected abstract String getMailDomain();

    /** Whether this screen signs in logins of the type through their service. */
    protected abstract boolean isTypeSupported(Authenticator.Type type);

    protected abstract String getAccountType();

    /** The screen's name in the log. */
    protected abstract String getStepName();
}
