package ru.pelraro.ui.fragments;

import androidx.fragment.app.Fragment;

import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyController;

/**
 * Builds the presenters a mail screen shows its parts with.
 */
public class PresenterFactory {

    public FastReplyController getFastReplyController(Fragment fragment) {
        return new FastReplyController(fragment);
    }
}
