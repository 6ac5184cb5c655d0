package ru.pelraro.ui.fragments.mailbox.fastreply;

import androidx.fragment.app.Fragment;

/**
 * The fast-reply box under a message. The read screen of this build has no such box: showing it
 * does nothing.
 */
public class FastReplyController {

    public FastReplyController(Fragment host) {
    }

    public void show(FastReplyRecipients recipients, String text) {
    }
}
