/*
 * Holds one login, set once in the constructor and returned unchanged by getLogin.
 */
package ru.pelraro.data.entities;

/**
 * A signed-in mail account.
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
