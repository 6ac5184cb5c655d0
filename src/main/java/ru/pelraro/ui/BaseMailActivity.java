package ru.pelraro.ui;

import android.content.Intent;

import ru.pelraro.logic.content.AccessManager;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;

/**
 * A mail screen: runs its access events through its access manager; a refused access goes to
 * {@link #handleAccessDenied()}.
 */
public abstract class BaseMailActivity extends ToolbarActivity {

    private AccessManager accessManager;
    private MailViewOwner mailViewOwner;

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
