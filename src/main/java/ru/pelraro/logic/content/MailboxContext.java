package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * The mailbox the app works with: the active profile.
 */
public class MailboxContext {
    private final MailboxProfile profile;

    public MailboxContext(MailboxProfile profile) {
        this.profile = profile;
    }

    public MailboxProfile getProfile() {
        return profile;
    }
}
