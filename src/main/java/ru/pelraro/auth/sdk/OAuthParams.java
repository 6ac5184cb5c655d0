package ru.pelraro.auth.sdk;

import android.content.Intent;

/**
 * What another app asks the mail app for through the SDK: its OAuth client id and scope (the
 * extras client_id and scope of its intent).
 */
public class OAuthParams {
    public static final String EXTRA_CLIENT_ID = "client_id";
    public static final String EXTRA_SCOPE = "scope";

    private final String clientId;
    private final String scope;

    public OAuthParams(String clientId, String scope) {
        this.clientId = clientId;
        this.scope = scope;
    }

    /** The request in the intent, or null when it names no client. */
    public static OAuthParams from(Intent intent) {
        String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
        return clientId == null ? null : new OAuthParams(clientId, intent.getStringExtra(EXTRA_SCOPE));
    }

    public String getClientId() {
        return clientId;
    }

    public String getScope() {
        return scope;
    }
}
