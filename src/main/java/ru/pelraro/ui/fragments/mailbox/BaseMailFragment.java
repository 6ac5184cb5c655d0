package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.Fragment;

import ru.pelraro.logic.content.AccessProcessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;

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
}
