package ru.pelraro.ui.fragments.mailbox.fastreply;

import androidx.fragment.app.Fragment;

/**
 * The fast-reply box under a message: shown for the message's recipients.
 */
public class FastReplyController {

    private final Fragment host;
    private FastReplyRecipients shownFor;

    public FastReplyController(Fragment host) {
        this.host = host;
    }

    public void show(FastReplyRecipients recipients, String text) {
        shownFor = recipients;
    }

    public FastReplyRecipients getShownFor() {
        return shownFor;
    }
}
