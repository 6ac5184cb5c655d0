package ru.pelraro.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import ru.pelraro.logic.content.AccessManager;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;
import ru.pelraro.util.AppReadyState;
import ru.pelraro.utils.Locator;

/**
 * A mail screen: runs its access events through its access manager; a refused access goes to
 * {@link #handleAccessDenied()}.
 */
public abstract class BaseMailActivity extends AppCompatActivity {

    private AccessManager accessManager;
    private MailViewOwner mailViewOwner;

    /** What every mail screen does on resume: a screen is up, so the app is ready. */
    public static void handleResume(Activity activity) {
        Locator.locate(activity, AppReadyState.class).setReady();
    }

    public AccessManager getAccessManager() {
        if (accessManager == null) {
            accessManager = new AccessManager(this);
        }
        return accessManager;
    }

    public MailViewOwner getMailViewOwner() {
        if (mailViewOwner == null) {
            mailViewOwner = new MailViewOwner(this);
        }
        return mailViewOwner;
    }

    public void runAccessEvent(FragmentAccessEvent<?, ?> event) {
        getAccessManager().process(event);
    }

    public void handleAccessDenied() {
    }

    protected void onRequestCodeResult(RequestCode requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < RequestCode.values().length) {
            onRequestCodeResult(RequestCode.values()[requestCode], resultCode, data);
        }
    }

    /**
     * Checks that the current account may be used; the screen's events run under it.
     */
    public static class ChangeAccountAccessEvent extends FragmentAccessEvent<MailViewOwner, FragmentCallHandler> {

        private static final long serialVersionUID = 1L;

        public ChangeAccountAccessEvent(MailViewOwner owner) {
            super(owner);
        }

        @Override
        public void access(Accessor accessor) throws AccessibilityException {
            getDataManagerOrThrow().getActiveAccount();
            onEventComplete();
        }

        @Override
        protected FragmentCallHandler getCallHandler(MailViewOwner owner) {
            return new FragmentCallHandler();
        }
    }
}
