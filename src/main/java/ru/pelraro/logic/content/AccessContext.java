package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * The mailbox of a given account, named by its login.
 */
public class AccessContext implements MailboxContext {

    private final String login;
    private final Object folder;

    public AccessContext(String login, Object folder) {
        this.login = login;
        this.folder = folder;
    }

    @Override
    public MailboxProfile getProfile() {
        return new MailboxProfile(login);
    }
}
