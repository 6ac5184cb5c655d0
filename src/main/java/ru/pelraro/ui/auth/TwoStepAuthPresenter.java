/*
 * Defines the contract between the two-step login screen and its presenter. The presenter receives
 * user and lifecycle events through TwoStepAuthPresenter and drives the screen through the nested
 * View interface. OAuthListener carries social-login callbacks, FocusedField names the field to
 * focus, Theme ties each look to a layout resource, and Step names the screens the view can show.
 */
package ru.pelraro.ui.auth;

import android.os.Bundle;
import android.text.TextUtils;

import com.my.mail.R;

import ru.pelraro.auth.Authenticator;

/**
 * Extends LoginEventsListener so login error codes from the screen can be routed straight to the
 * presenter.
 */
public interface TwoStepAuthPresenter extends LoginEventsListener {

    /**
     * Receives the initial login and the screen's arguments after the view is attached and its
     * state restored.
     */
    void initLogin(String login, Bundle extras);

    void saveLogin(String login);

    void onResume();

    void onLoginEntered(String login);

    void onRetryLogin(String login);

    void onUserContainerClick();

    void onAddAccountClick();

    void onSignIn();

    void onNavigateBack();

    void onSmsSignIn();

    void onRegistrationRequested();

    void onDetach();

    void onBackPressed();

    /**
     * The View argument is the nested interface below, not the Android view class.
     */
    void attachView(View view);

    View.Theme getTheme();

    void onSaveState(Bundle outState);

    void restoreState(Bundle savedInstanceState);

    enum FocusedField {
        LOGIN,
        PASSWORD
    }

    interface OAuthListener {

        void onOAuthLogin(Authenticator.Type type);

        void onSwitchToLogin();

        void onVkConnect();
    }

    interface View {

        void showStep(String login, View.Step step);

        void showLoginError(String errorMessage);

        void showStepError(View.Step stepName);

        void focusField(FocusedField field);

        void finishTwoStep();

        void showInvalidEmailError(View.Step stepName);

        void proceedRegistration();

        void setLoginText(String login);

        void openLoginView(Bundle extras);

        void dismiss();

        void showProgress();

        void showAuthError(String errorMessage);

        void hideProgress();

        enum Theme {
            /**
             * Each theme carries the layout the screen inflates; DEFAULT maps to two_step.
             */
            DEFAULT(R.layout.two_step), UNIVERSAL_WINDOW(R.layout.leeloo_universal_two_step_window);

            private final int mLayoutId;

            Theme(int layoutId) {
                this.mLayoutId = layoutId;
            }

            public int getLayoutId() {
                return mLayoutId;
            }
        }

        enum Step {
            LOGIN,
            PASSWORD,
            PASSWORD_WITHOUT_RESTORE,
            PASSWORD_WITH_SMS,
            /**
             * Reports the same name as PASSWORD_WITH_SMS from toString, so anything keyed by that
             * string treats the two as one step while the enum still tells them apart.
             */
            PASSWORD_WITH_SMS_REVERSED("PASSWORD_WITH_SMS");

            private final String mCustomName;

            Step(String customName) {
                this.mCustomName = customName;
            }

            /**
             * Steps without a custom name pass null, which makes toString fall back to name().
             */
            Step() {
                this(null);
            }

            @Override
            public String toString() {
                // Falls back to name() when the custom name is null or empty. For example, LOGIN
                // gives "LOGIN" and PASSWORD_WITH_SMS_REVERSED gives "PASSWORD_WITH_SMS".
                return TextUtils.isEmpty(mCustomName) ? name() : mCustomName;
            }
        }
    }
}
