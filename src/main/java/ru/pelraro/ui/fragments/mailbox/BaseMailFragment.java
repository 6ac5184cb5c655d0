package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.pelraro.logic.content.AccessProcessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.ui.RequestCode;

/**
 * A mail screen fragment: runs its access events through one processor and shows a refused
 * access through {@link #onAccessDenied()}.
 */
public abstract class BaseMailFragment extends Fragment implements AccessProcessor.Listener {

    private AccessProcessor accessProcessor;

    public AccessProcessor getAccessProcessor() {
        if (accessProcessor == null) {
            accessProcessor = new AccessProcessor(requireContext(), this);
        }
        return accessProcessor;
    }

    @Override
    public void onAccessDenied(FragmentAccessEvent<?, ?> event, AccessibilityException reason) {
        onAccessDenied();
    }

    public void onAccessDenied() {
    }

    public void startActivityForResult(Intent intent, RequestCode requestCode) {
        startActivityForResult(intent, requestCode.ordinal());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < RequestCode.values().length) {
            onActivityResultCode(RequestCode.values()[requestCode], resultCode, data);
        }
    }

    /**
     * A result for a request this screen made under a request code.
     */
    public void onActivityResultCode(RequestCode requestCode, int resultCode, Intent data) {
    }
}
