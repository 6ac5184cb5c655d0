/*
 * Runs a two-step mail sign-in screen: the user enters a login, then a password on a second
 * layout, and a presenter decides which step is shown. Click listeners and lifecycle callbacks
 * pass events to the presenter. The presenter answers through the View methods, such as showStep,
 * showStepError and finishTwoStep. showStep looks the step up in the stepScreens map, and each
 * StepScreen toggles the shared login and password layouts, buttons and error views. The presenter
 * is created in onCreate and attached in onCreateView, and onAttach requires the host activity to
 * implement ComInitiator.
 */
package ru.pelraro.ui.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.RequestOptions;
import com.my.mail.R;

import java.util.EnumMap;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.BaseLoginScreenFragment;
import ru.pelraro.auth.BaseMessageListener;
import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.auth.ErrorView;
import ru.pelraro.auth.LoginActivity;
import ru.pelraro.auth.Message;
import ru.pelraro.auth.RegistrationStarter;
import ru.pelraro.auth.TextErrorView;
import ru.pelraro.config.ConfigurationProvider;
import ru.pelraro.imageloader.AvatarImageTarget;
import ru.pelraro.imageloader.AvatarSize;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.ui.fragments.mailbox.MailSyncManager;
import ru.pelraro.uikit.view.FontButton;
import ru.pelraro.util.FeatureFlags;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.RegistrationAvailability;
import ru.pelraro.utils.VisibilityObserver;

/**
 * Also receives back-navigation and OAuth callbacks, so the presenter can route toolbar back,
 * social logins and switching to plain login through this one object.
 */
@LogConfig(logLevel = Level.D, logTag = "MailTwoStepLoginScreenFragment")
public class MailTwoStepLoginScreenFragment extends BaseLoginScreenFragment implements TwoStepAuthPresenter.View, BaseToolbarActivity.BackNavigationListener, TwoStepAuthPresenter.OAuthListener {

    private static final Log log = Log.getLog(MailTwoStepLoginScreenFragment.class);
    /**
     * Bound to the main looper so posted focus requests run on the UI thread; onDetach clears
     * anything still pending so nothing runs after the fragment leaves its activity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled by initStepScreens during construction, one screen for each of the five steps, so
     * showStep can serve any step. An override of initStepScreens in a subclass runs before that
     * subclass's own field initializers.
     */
    protected EnumMap<TwoStepAuthPresenter.View.Step, StepScreen> stepScreens = new EnumMap<>(TwoStepAuthPresenter.View.Step.class);
    /**
     * Created in onCreate through createPresenter and also kept as errorHandler, since the
     * presenter interface extends LoginEventsListener.
     */
    protected TwoStepAuthPresenter presenter;
    protected View smsButton;
    protected View loginLayout;
    /**
     * Installed on viewStateManager only while the login step is shown; PasswordScreen removes it
     * so the add-account container stays hidden on the password step.
     */
    protected VisibilityObserver.Listener visibilityListener = new AddAccountVisibilityListener();
    protected View socialLoginMethods;
    protected FontButton proceedButton;
    protected ErrorView loginErrorView;
    protected View addAccountContainer;
    /**
     * Created anew for each view in onCreateView and released in onDestroyView.
     */
    protected VisibilityObserver viewStateManager;
    private ImageView avatarView;
    private ViewGroup loginButtonsContainer;
    private View passwordLayout;
    private TextView emailView;
    /**
     * Shared by the user container and the title image, so tapping either one reaches the same
     * presenter handler.
     */
    private final View.OnClickListener switchAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onUserContainerClick();
        }
    };
    private final View.OnClickListener proceedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLoginProceed();
        }
    };
    /**
     * Tells the presenter first and only then closes the screen, so the presenter sees the sign-in
     * before the fragment goes away.
     */
    private final View.OnClickListener signInListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onSignIn();
            closeScreen();
        }
    };
    protected final View.OnClickListener addAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onAddAccountClick();
        }
    };
    /**
     * Retries with the login from the last failed attempt rather than whatever is currently typed
     * in the field.
     */
    protected final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onRetryLogin(getLastFailedLogin());
        }
    };
    /**
     * Same object as presenter, seen as a LoginEventsListener; onLoginError forwards each error
     * code to it.
     */
    private LoginEventsListener errorHandler;
    /**
     * Set in onAttach after checking that the context implements ComInitiator; finishTwoStep calls
     * it directly.
     */
    private ComInitiator host;

    {
        // Runs at construction, before onCreate, so every step has a screen before any presenter
        // callback. The screens read view fields only when applied, so building them before the
        // view exists is fine.
        initStepScreens();
    }

    /**
     * After the base handling, tells the RequestArbiter found through Locator that a login has
     * begun.
     */
    @Override
    protected void onLoginStart() {
        super.onLoginStart();
        Locator.locate(getActivity().getApplicationContext(), RequestArbiter.class).onLoginStarted();
    }

    /**
     * Stores the login before applying because the screens read it. For example, PasswordScreen
     * writes it into emailView and builds the avatar URL from it.
     */
    @Override
    public void showStep(final String login, TwoStepAuthPresenter.View.Step step) {
        this.login = login;
        stepScreens.get(step).apply();
    }

    /**
     * Does nothing without an activity, since hiding the keyboard and reading resources need one;
     * otherwise the error_code_601 text goes into the error view of that step's screen.
     */
    @Override
    public void showStepError(TwoStepAuthPresenter.View.Step step) {
        if (getActivity() != null) {
            BaseToolbarActivity.hideKeyboard(getActivity());
            stepScreens.get(step).showError(getResources().getString(R.string.error_code_601));
        }
    }

    @Override
    public void focusField(TwoStepAuthPresenter.FocusedField field) {
        switch (field) {
            case LOGIN:
                // Looks the field up by id in rootView on each call rather than using a stored
                // reference.
                focusAndShowKeyboard(rootView.findViewById(R.id.login));
                break;
            case PASSWORD:
                focusAndShowKeyboard(rootView.findViewById(R.id.password));
                break;
        }
    }

    /**
     * Always returns true, so the activity treats back as handled and the presenter alone decides
     * whether to change step or leave.
     */
    @Override
    public boolean onBackPressed() {
        presenter.onBackPressed();
        return true;
    }

    /**
     * Overridable so a subclass can supply another login-step error view; the default wraps the
     * error_login_first_step TextView.
     */
    protected ErrorView createLoginErrorView(View rootView) {
        return new TextErrorView((TextView) rootView
                .findViewById(R.id.error_login_first_step));
    }

    /**
     * Uses the application context and the DEFAULT theme, which makes getLayoutResId return the
     * two_step layout.
     */
    protected TwoStepAuthPresenter createPresenter() {
        return new TwoStepAuthPresenterImpl(getContext().getApplicationContext(), this, TwoStepAuthPresenter.View.Theme.DEFAULT);
    }

    /**
     * After the base handling, only the numeric code is forwarded to the presenter, which decides
     * how to react.
     */
    @Override
    protected void onLoginError(String message, int errorCode) {
        super.onLoginError(message, errorCode);
        errorHandler.onLoginError(errorCode);
    }

    /**
     * PASSWORD_WITH_SMS_REVERSED gets a screen that also moves the SMS button above the sign-in
     * button.
     */
    protected void initStepScreens() {
        stepScreens.put(TwoStepAuthPresenter.View.Step.PASSWORD, new PasswordScreen());
        stepScreens.put(TwoStepAuthPresenter.View.Step.PASSWORD_WITHOUT_RESTORE, new NoRestoreScreen());
        stepScreens.put(TwoStepAuthPresenter.View.Step.PASSWORD_WITH_SMS, new SmsButtonScreen());
        stepScreens.put(TwoStepAuthPresenter.View.Step.PASSWORD_WITH_SMS_REVERSED, new SmsButtonReorderScreen());
        stepScreens.put(TwoStepAuthPresenter.View.Step.LOGIN, new LoginStepScreen());
    }

    @Override
    public void onOAuthLogin(Authenticator.Type type) {
        startOAuthLogin(type);
        MailAppDependencies.analytics(getContext()).loginActionOAuthLogin(type.toString());
    }

    @Override
    protected void onLoginReady() {
        super.onLoginReady();
        presenter.onLoginReady();
    }

    /**
     * False when there are no arguments or when they lack the login_screen_for_bind flag.
     */
    public boolean isLoginForBind() {
        return getArguments() != null ? getArguments().getBoolean("login_screen_for_bind", false) : false;
    }

    /**
     * Keyboard submit; unlike onLoginProceed it leaves any shown login error in place.
     */
    @Override
    protected void onLoginSubmit() {
        presenter.onLoginEntered(getLogin());
    }

    /**
     * The proceed button hides the old login error before the presenter checks the login again.
     */
    protected void onLoginProceed() {
        loginErrorView.hideError();
        presenter.onLoginEntered(getLogin());
    }

    @Override
    public void finishTwoStep() {
        host.onTwoStepFinished();
    }

    @Override
    public void onSwitchToLogin() {
        closeScreen();
    }

    @Override
    public void showInvalidEmailError(TwoStepAuthPresenter.View.Step step) {
        if (getActivity() != null) {
            BaseToolbarActivity.hideKeyboard(getActivity());
            stepScreens.get(step).showError(getResources().getString(R.string.error_sms_email_invalid));
        }
    }

    /**
     * If registration is unavailable, an error message is shown. If external registration is
     * enabled, the two-step flow is finished. Otherwise a normal login posts
     * ON_REGISTRATION_STARTED and starts registration, while a bind login leaves it to the
     * presenter.
     */
    @Override
    public void proceedRegistration() {
        Context context = getActivity().getApplicationContext();
        if (RegistrationAvailability.isAvailable(context)) {
            if (FeatureFlags.isExternalRegistrationEnabled()) {
                finishTwoStep();
            } else {
                if (!isLoginForBind()) {
                    getMessageHandler().onMessageHandle(new Message(Message.Id.ON_REGISTRATION_STARTED));
                    RegistrationStarter.startRegistration(getActivity(), "LoginView");
                } else {
                    presenter.onRegistrationRequested();
                }
            }
        } else {
            super.showErrorMessage(getString(R.string.registration_unavailable), true);
        }
    }

    @Override
    protected void focusAndShowKeyboard(View v) {
        // Focus comes first because the input method serves the focused view; SHOW_IMPLICIT is
        // only a request, which the system may decline.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void setLoginText(String login) {
        loginInput.setText(login);
    }

    /**
     * Without a fragment manager nothing happens; otherwise the keyboard is hidden and the top
     * back-stack entry is popped.
     */
    @Override
    public void dismiss() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            BaseToolbarActivity.hideKeyboard(getActivity());
            manager.popBackStack();
        }
    }

    @Override
    public void openLoginView(Bundle bundle) {
        RegistrationStarter.startRegistrationWithParams(getActivity(), "LoginView", bundle);
    }

    /**
     * Always reports the toolbar back action as handled and leaves the outcome to the presenter.
     */
    @Override
    public boolean onNavigateBack() {
        presenter.onNavigateBack();
        return true;
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Fails at once if the host lacks ComInitiator, instead of failing later when finishTwoStep
     * calls host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof ComInitiator)) {
            throw new IllegalStateException("Host must implements MyComInitiator interface");
        }
        host = (ComInitiator) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, which attaches it, and before
        // getLayoutResId, which asks it for the theme.
        presenter = createPresenter();
        errorHandler = presenter;
    }

    /**
     * The presenter is attached first. restoreState and initLogin run last because they may call
     * showStep at once, and the step screens need every view field and listener bound before that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewStateManager = VisibilityObserver.create(getActivity());
        presenter.attachView(this);
        loginLayout = view.findViewById(R.id.two_step_login_layout);
        passwordLayout = view.findViewById(R.id.two_step_password_layout);
        // Clears any focus listener on the login input, so focus changes there trigger no extra
        // handling.
        loginInput.setOnFocusChangeListener(null);
        avatarView = view.findViewById(R.id.user_avatar);
        addAccountContainer = view.findViewById(R.id.add_account_container);
        smsButton = view.findViewById(R.id.sign_in_sms);
        socialLoginMethods = view.findViewById(R.id.social_login_methods);
        // The VK button goes through onVkConnect, which posts START_VK_CONNECT_AUTH instead of
        // calling the presenter.
        socialLoginMethods.findViewById(R.id.vk_connect).setOnClickListener(v -> onVkConnect());
        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onSmsSignIn();
            }
        });
        loginButtonsContainer = (ViewGroup) view.findViewById(R.id.login_buttons_container);
        loginErrorView = createLoginErrorView(view);
        emailView = (TextView) view.findViewById(R.id.user_email);
        proceedButton = (FontButton) view.findViewById(R.id.proceed_to_pass);
        addAccountContainer.setOnClickListener(addAccountListener);
        retryView.setOnClickListener(retryListener);
        view.findViewById(R.id.user_container).setOnClickListener(switchAccountListener);
        view.findViewById(R.id.login_title_image_layout).setOnClickListener(switchAccountListener);
        view.findViewById(R.id.sign_in).setOnClickListener(signInListener);
        proceedButton.setOnClickListener(proceedListener);
        presenter.restoreState(savedInstanceState);
        presenter.initLogin(initialLogin, getArguments());
        return view;
    }

    /**
     * The presenter only loses its view here; it lives until the fragment is destroyed and is
     * attached again if the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewStateManager.release();
        presenter.onDetach();
    }

    @Override
    public void onDetach() {
        // A null token removes every pending callback and message, including a focus request
        // posted by PasswordScreen.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    /**
     * Keeps the typed login with the presenter when leaving the screen, unless login has already
     * finished.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isLoginFinished()) {
            presenter.saveLogin(getLogin());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * The presenter writes its own state after the base class, and restoreState reads it back in
     * onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveState(outState);
    }

    /**
     * Social logins are resolved against the social auth config, all others against the plain auth
     * config, both from ConfigurationProvider.
     */
    @Override
    protected Authenticator.Type getAuthenticatorType(String login, boolean socialsAllowed) {
        return Authenticator.resolveType(login, null, socialsAllowed
                ? ConfigurationProvider.getInstance(getContext()).getConfiguration().getSocialAuthConfig()
                : ConfigurationProvider.getInstance(getContext()).getConfiguration().getAuthConfig());
    }

    /**
     * Posts the VK connect message, which AuthResultHandler.onVkConnectAuth answers, then records
     * the OAuth analytics event.
     */
    @Override
    public void onVkConnect() {
        getMessageHandler().onMessageHandle(new Message(Message.Id.START_VK_CONNECT_AUTH));
        MailAppDependencies.analytics(getContext()).loginActionOAuthLogin(Authenticator.Type.VK_CONNECT.toString());
    }

    @Override
    protected int getLayoutResId() {
        // Reads the presenter's theme, so it only works once onCreate has created the presenter.
        return presenter.getTheme().getLayoutId();
    }

    @Override
    protected void startMailSync() {
        // Starts a mail sync task before the base sync handling runs.
        MailSyncManager.from(getContext()).createSyncTask().start();
        super.startMailSync();
    }

    @Override
    protected Message.Listener createAuthResultHandler() {
        return new AuthResultHandler();
    }

    @Override
    protected String getMailDomain() {
        return Locator.from(getContext()).locate(ConfigurationProvider.class).getConfiguration().getMailDomainConfig().getDomain();
    }

    @Override
    public void showProgress() {
        showProgressDialog(null);
    }

    @Override
    public void showAuthError(String text) {
        showError(text);
    }

    @Override
    protected boolean isTypeSupported(Authenticator.Type type) {
        // Returns false for every authenticator type.
        return false;
    }

    @Override
    protected String getAccountType() {
        return "com.my.mail";
    }

    @Override
    protected String getStepName() {
        return "second_step";
    }

    /**
     * Implemented by the host activity; called when the two-step flow hands control back, for
     * example when external registration is enabled.
     */
    public interface ComInitiator {
        void onTwoStepFinished();
    }

    /**
     * Handles auth result messages; each handler checks isAdded first, since a message can arrive
     * after the fragment has left its activity.
     */
    public class AuthResultHandler extends BaseMessageListener {
        public AuthResultHandler() {
        }

        @Override
        public void onAuthAccount(Message message) {
            if (isAdded() && getFragmentManager() != null) {
                // Jumps straight to the plain password step for the account named by the
                // authAccount extra.
                showStep(message.getData().getString("authAccount"), TwoStepAuthPresenter.View.Step.PASSWORD);
            }
        }

        /**
         * Carries the typed login and password into registration, together with the message data
         * as need_send_server_params; is_login_existing_account is always false here.
         */
        protected Bundle createArguments(Message message) {
            Bundle args = new Bundle();
            args.putString("EMAIL_SERVICE_TYPE", getServiceType().toString());
            args.putString("mailru_accountType", getAccountType());
            args.putString("add_account_login", login);
            args.putString("BUNDLE_PARAM_PASSWORD", password);
            args.putBoolean("is_login_existing_account", false);
            args.putBundle("need_send_server_params", message.getData());
            return args;
        }

        protected void openRegistrationFragment(Message message) {
            // Assumes the host is a LoginActivity; the cast throws for any other activity.
            LoginActivity loginActivity = (LoginActivity) getActivity();
            Fragment fragment = new RegistrationFragment();
            fragment.setArguments(createArguments(message));
            loginActivity.showFragment(fragment, false);
        }

        @Override
        public void onRegistrationNeeded(Message message) {
            if (isAdded() && getFragmentManager() != null) {
                // The top back-stack entry is popped before the registration fragment is shown.
                getFragmentManager().popBackStack();
                openRegistrationFragment(message);
            }
        }

        @Override
        public void onVkConnectAuth(Message message) {
            if (isAdded()) {
                ((LoginActivity) getActivity()).startVkConnectAuth();
            }
        }
    }

    /**
     * Shows the login layout with the input enabled and the cursor at the end of the restored
     * login. It also reattaches the visibility listener so the add-account container follows the
     * observer again.
     */
    public class LoginStepScreen implements StepScreen {

        @Override
        public void apply() {
            focusLoginField();
            loginInput.setEnabled(true);
            loginLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            loginInput.setText(login);
            // Putting the selection at the text length puts the cursor after the last character,
            // for example at 5 for a five-letter login.
            loginInput.setSelection(loginInput.getText().length());
            addAccountContainer.setVisibility(View.VISIBLE);
            loginErrorView.hideError();
            retryView.setVisibility(View.VISIBLE);
            viewStateManager.setListener(visibilityListener);
        }

        @Override
        public void showError(String text) {
            loginErrorView.showError(text);
        }

        /**
         * Overridable so a subclass can change how the login field gets focus.
         */
        protected void focusLoginField() {
            focusAndShowKeyboard(loginInput);
        }
    }

    /**
     * The observer calls these two methods to hide or show the add-account container; they act
     * only while the login step has set this listener.
     */
    public class AddAccountVisibilityListener implements VisibilityObserver.Listener {

        @Override
        public void hideAddAccount() {
            addAccountContainer.setVisibility(View.GONE);
        }

        @Override
        public void showAddAccount() {
            addAccountContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Password step: the visibility listener is removed first, so the observer cannot show
     * add-account again over the password layout. The login input is disabled, the old password is
     * cleared, the login is shown as text, and the avatar for it is loaded.
     */
    public class PasswordScreen implements StepScreen {

        @Override
        public void apply() {
            viewStateManager.setListener(null);
            loginInput.clearFocus();
            loginInput.setEnabled(false);
            passwordErrorView.hideError();
            loginLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            smsButton.setVisibility(View.GONE);
            // Clears any password left from an earlier attempt or another account.
            passwordInput.setText("");
            addAccountContainer.setVisibility(View.GONE);
            emailView.setText(login);
            retryView.setVisibility(View.VISIBLE);
            focusPasswordField();
            loadAvatar();
        }

        @Override
        public void showError(String text) {
            passwordErrorView.showError(text);
        }

        /**
         * Builds the avatar URL for the current login at the IMAGE_SIZE_180x180 size and loads it
         * circle-cropped into avatarView, with a placeholder until it arrives.
         */
        private void loadAvatar() {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_avatar_placeholder).circleCrop();
            String url = Locator.from(getContext()).locate(AvatarUrlCreator.class).createUrl(login, null, AvatarSize.IMAGE_SIZE_180x180.getSize());
            Locator.locate(getContext(), ImageLoaderRepository.class)
                    .getImageLoader()
                    .loadImage(url, new AvatarImageTarget(avatarView), requestOptions, getContext(), null);
        }

        // Posted so the keyboard is requested after the layout switch has been applied
        private void focusPasswordField() {
            // Runs later on the main looper; onDetach drops it if it is still pending.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    focusAndShowKeyboard(passwordInput);
                }
            });
        }

    }

    /**
     * Same as the password step, but hides the retry view.
     */
    public class NoRestoreScreen extends PasswordScreen {

        @Override
        public void apply() {
            super.apply();
            retryView.setVisibility(View.GONE);
        }

    }

    /**
     * Same as the password step, but the SMS button appears only while the SMS login feature flag
     * is on.
     */
    public class SmsButtonScreen extends PasswordScreen {

        @Override
        public void apply() {
            super.apply();
            smsButton.setVisibility(FeatureFlags.isSmsLoginEnabled()
                    ? View.VISIBLE
                    : View.GONE);
        }


    }

    /**
     * Swaps only while the first two children are still sign_in then sign_in_sms, so applying this
     * step a second time leaves the already swapped order alone.
     */
    private class SmsButtonReorderScreen extends SmsButtonScreen {

        @Override
        public void apply() {
            super.apply();
            final View loginButton = loginButtonsContainer.getChildAt(0);
            final View smsSignInButton = loginButtonsContainer.getChildAt(1);
            if (loginButton.getId() == R.id.sign_in && smsSignInButton.getId() == R.id.sign_in_sms) {
                reorderButtons(loginButton, smsSignInButton);
            }
        }

        // Places the SMS sign-in button above the regular sign-in button
        private void reorderButtons(View loginButton, View smsButton) {
            // All children are removed and the two buttons are added back in reverse order. The
            // top margin moves to the sign-in button, now second, and the SMS button, now first,
            // gets none.
            loginButtonsContainer.removeAllViews();
            ((ViewGroup.MarginLayoutParams) loginButton.getLayoutParams())
                    .topMargin = getResources().getDimensionPixelSize(R.dimen.two_step_login_button_margin);
            ((ViewGroup.MarginLayoutParams) smsButton.getLayoutParams()).topMargin = 0;
            loginButtonsContainer.addView(smsButton);
            loginButtonsContainer.addView(loginButton);
        }

    }
}
