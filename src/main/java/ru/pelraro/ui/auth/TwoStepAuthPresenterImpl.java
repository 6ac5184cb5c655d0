package ru.pelraro.ui.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import com.my.mail.R;

import ru.pelraro.util.FeatureFlags;

/**
 * The two-step login: the login step, then the password step for that login (with the SMS button
 * when SMS login is on). The sign-in itself is the screen's; its end comes back here as
 * onLoginReady (the two-step flow is finished) or onLoginError (code 601, a wrong login or
 * password, is shown on the step). Back and Up return to the login step, and close the screen
 * from there.
 */
public class TwoStepAuthPresenterImpl implements TwoStepAuthPresenter {
    private static final String KEY_LOGIN = "two_step_login";
    private static final String KEY_STEP = "two_step_step";
    private static final int ERROR_WRONG_CREDENTIALS = 601;

    private final Context context;
    private final View.Theme theme;
    private View view;
    private String login;
    private View.Step step = View.Step.LOGIN;
    private boolean restored;

    public TwoStepAuthPresenterImpl(Context context, View view, View.Theme theme) {
        this.context = context;
        this.view = view;
        this.theme = theme;
    }

    @Override
    public void attachView(View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
    }

    @Override
    public View.Theme getTheme() {
        return theme;
    }

    /** A restored state shows its step again; else a known login (signing in again) starts at its password. */
    @Override
    public void initLogin(String login, Bundle extras) {
        if (restored) {
            showStep(step);
        } else if (!TextUtils.isEmpty(login)) {
            view.setLoginText(login);
            onLoginEntered(login);
        } else {
            this.login = null;
            showStep(View.Step.LOGIN);
        }
    }

    @Override
    public void saveLogin(String login) {
        if (step == View.Step.LOGIN) {
            this.login = login;
        }
    }

    @Override
    public void onResume() {
        if (view != null) {
            view.focusField(step == View.Step.LOGIN ? FocusedField.LOGIN : FocusedField.PASSWORD);
        }
    }

    @Override
    public void onLoginEntered(String login) {
        if (TextUtils.isEmpty(login)) {
            view.showLoginError(context.getString(R.string.error_login_empty));
            return;
        }
        this.login = login;
        showStep(FeatureFlags.isSmsLoginEnabled() ? View.Step.PASSWORD_WITH_SMS : View.Step.PASSWORD);
    }

    @Override
    public void onRetryLogin(String login) {
        this.login = login;
        showStep(View.Step.LOGIN);
    }

    @Override
    public void onUserContainerClick() {
        showStep(View.Step.LOGIN);
        view.focusField(FocusedField.LOGIN);
    }

    @Override
    public void onAddAccountClick() {
        view.proceedRegistration();
    }

    @Override
    public void onSignIn() {
        view.showProgress();
    }

    @Override
    public void onLoginReady() {
        if (view != null) {
            view.hideProgress();
            view.finishTwoStep();
        }
    }

    @Override
    public void onLoginError(int errorCode) {
        if (view != null) {
            view.hideProgress();
            if (errorCode == ERROR_WRONG_CREDENTIALS) {
                view.showStepError(step);
            }
        }
    }

    @Override
    public void onNavigateBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (step == View.Step.LOGIN) {
            view.dismiss();
        } else {
            showStep(View.Step.LOGIN);
        }
    }

    /** SMS sign-in needs a whole email; the login view opens with it. */
    @Override
    public void onSmsSignIn() {
        if (login == null || !Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
            view.showInvalidEmailError(step);
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("login", login);
        view.openLoginView(extras);
    }

    @Override
    public void onRegistrationRequested() {
        Bundle extras = new Bundle();
        extras.putString("login", login);
        view.openLoginView(extras);
    }

    @Override
    public void onSaveState(Bundle outState) {
        outState.putString(KEY_LOGIN, login);
        outState.putString(KEY_STEP, step.name());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_STEP)) {
            login = savedInstanceState.getString(KEY_LOGIN);
            step = View.Step.valueOf(savedInstanceState.getString(KEY_STEP));
            restored = true;
        }
    }

    private void showStep(View.Step step) {
        this.step = step;
        view.showStep(login, step);
    }
}
