package ru.pelraro.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.pelraro.LauncherActivity;
import ru.pelraro.ui.auth.MailTwoStepLoginScreenFragment;
import ru.pelraro.ui.auth.RegistrationFragment;

/**
 * The login screen: the two-step login (its extras, e.g. the account to sign in again, are the
 * fragment's arguments), or registration when started with {@link #EXTRA_REGISTRATION}. Once an
 * account is signed in (for the VK ID bind screen: and the VK ID bound to it), the launcher opens
 * the mail. The screen closes with its last fragment. The VK ID sign-in goes on once the screen is turned.
 */
public class LoginActivity extends BaseToolbarActivity implements MailTwoStepLoginScreenFragment.ComInitiator {
    /** Where registration was started from. */
    public static final String EXTRA_REGISTRATION = "registration_from";
    private VkConnectSignIn vkConnectSignIn;

    /** The VK ID sign-in (its VK credentials and listener), kept across a recreation of the screen. */
    public static class VkIdSignIn extends ViewModel {
        final VkConnectSignIn signIn = new VkConnectSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vkConnectSignIn = new ViewModelProvider(this).get(VkIdSignIn.class).signIn;
        vkConnectSignIn.setActivity(this);
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().hasExtra(EXTRA_REGISTRATION) ? new RegistrationFragment() : new MailTwoStepLoginScreenFragment();
            fragment.setArguments(getIntent().getExtras());
            showFragment(fragment, true);
        }
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof BaseLoginScreenFragment && ((BaseLoginScreenFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** START_VK_CONNECT_AUTH of the login screen: the VK ID sign-in. */
    public void startVkConnectAuth() {
        vkConnectSignIn.start();
    }

    @Override
    protected void onDestroy() {
        if (!isChangingConfigurations()) {
            vkConnectSignIn.release();
        }
        super.onDestroy();
    }

    @Override
    public void onTwoStepFinished() {
        Fragment shown = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (shown instanceof MailTwoStepLoginScreenFragment && ((MailTwoStepLoginScreenFragment) shown).isLoginForBind()) {
            vkConnectSignIn.bind(((MailTwoStepLoginScreenFragment) shown).login);
        } else {
            openMail();
        }
    }

    void openMail() {
        startActivity(new Intent(this, LauncherActivity.class));
        finish();
    }
}
