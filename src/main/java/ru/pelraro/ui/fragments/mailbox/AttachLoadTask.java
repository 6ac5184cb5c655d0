package ru.pelraro.ui.fragments.mailbox;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;

/**
 * Loads one attachment of an account's message to a place the user picked.
 */
public abstract class AttachLoadTask<O extends Fragment> extends FragmentAccessEvent<O, FragmentCallHandler> {

    private static final long serialVersionUID = 1L;

    private final String account;
    private final String attachName;
    private final transient Uri attachUri;
    private final String token;

    protected AttachLoadTask(O owner, String account, String attachName, Uri attachUri, String token) {
        super(owner);
        this.account = account;
        this.attachName = attachName;
        this.attachUri = attachUri;
        this.token = token;
    }

    @Override
    public void access(Accessor accessor) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    abstract void onSuccess(O owner, String attachName, Uri attachUri);

    @Override
    protected FragmentCallHandler getCallHandler(O owner) {
        return new FragmentCallHandler();
    }
}
