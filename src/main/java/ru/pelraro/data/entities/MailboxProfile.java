package ru.pelraro.data.entities;

/**
 * The mailbox of one account.
 */
public class MailboxProfile {

    private final String login;

    public MailboxProfile(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }
}
