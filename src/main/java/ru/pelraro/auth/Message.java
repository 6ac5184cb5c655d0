package ru.pelraro.auth;

import android.os.Bundle;

/**
 * A message of the login screens: what happened, with its data.
 */
public class Message {
    private final Id id;
    private final Bundle data = new Bundle();

    public Message(Id id) {
        this.id = id;
    }

    public Id getId() {
        return id;
    }

    public Bundle getData() {
        return data;
    }

    public enum Id {
        /** An account to sign in again is known (data: authAccount). */
        AUTH_ACCOUNT,
        /** The server wants the login registered first (data: the server's parameters). */
        REGISTRATION_NEEDED,
        ON_REGISTRATION_STARTED,
        /** Sign-in through another service (data: oauth_type, the Authenticator.Type). */
        START_OAUTH_LOGIN,
        START_VK_CONNECT_AUTH
    }

    public interface Listener {
        void onMessageHandle(Message message);
    }
}
