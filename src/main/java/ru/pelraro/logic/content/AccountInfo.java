/*
 * Holds one login, fixed at construction and returned unchanged by getLogin.
 */
package ru.pelraro.logic.content;

/**
 * A signed-in mail account.
 */
public class AccountInfo {

    private final String login;

    public AccountInfo(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }
}
