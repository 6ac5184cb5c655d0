package ru.pelraro;

/**
 * The app's OAuth client on the mail server for one account type: its client id and the scope it
 * asks for.
 */
public class OAuthParams {
    private final String clientId;
    private final String scope;

    public OAuthParams(String clientId, String scope) {
        this.clientId = clientId;
        this.scope = scope;
    }

    public String getClientId() {
        return clientId;
    }

    public String getScope() {
        return scope;
    }
}
