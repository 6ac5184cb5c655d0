package ru.pelraro.auth;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Locale;
import java.util.Map;

import ru.pelraro.auth.request.VkConnectLoginRequest;
import ru.pelraro.config.Configuration;

/**
 * The app's accounts in the Android account store (type com.my.mail): the signed-in account with
 * its OAuth access and refresh tokens.
 */
public class Authenticator {
    public static final String ACCESS_TOKEN_TYPE = "ru.pelraro.oauth2.access";
    public static final String REFRESH_TOKEN_TYPE = "ru.pelraro.oauth2.refresh";

    public static AccountManagerWrapper getAccountManager(Context context) {
        return new AccountManagerWrapper(context);
    }

    /** Signs the account in on the device: adds it (if new) and stores its tokens. */
    public static void saveAccount(Context context, Account account, String accessToken, String refreshToken) {
        AccountManagerWrapper accountManager = getAccountManager(context);
        accountManager.addAccountExplicitly(account, null, new Bundle());
        accountManager.setAuthToken(account, ACCESS_TOKEN_TYPE, accessToken);
        if (refreshToken != null) {
            accountManager.setAuthToken(account, REFRESH_TOKEN_TYPE, refreshToken);
        }
    }

    /** The login screen of the app installed as packageName. */
    public static Intent getLoginActivityIntent(String packageName) {
        return new Intent().setClassName(packageName, LoginActivity.class.getName());
    }

    /**
     * The way a login signs in: by the domain of the login, as the config maps domains to types;
     * fallback (or MAIL when null) for the domains it does not name.
     */
    public static Type resolveType(String login, Type fallback, Configuration.AuthConfig config) {
        String domain = login == null ? "" : login.substring(login.indexOf('@') + 1).toLowerCase(Locale.ROOT);
        Map<String, String> types = config.getDomainTypes();
        if (types.containsKey(domain)) {
            return Type.valueOf(types.get(domain));
        }
        return fallback != null ? fallback : Type.MAIL;
    }

    public enum Type {
        /** The mail's own accounts: login and password. */
        MAIL,
        VK_CONNECT
    }

    /** Runs the login commands that an auth strategy builds, writing their outcome into the bundle. */
    public interface Visitor {
        void visit(VkConnectLoginRequest request, Bundle bundle);
    }

    /**
     * The account types the app signs in, with the domain their session cookies belong to.
     */
    public enum ValidAccountTypes {
        MAIL("com.my.mail", ".pelraro.ru");

        private final String value;
        private final String cookieDomain;

        ValidAccountTypes(String value, String cookieDomain) {
            this.value = value;
            this.cookieDomain = cookieDomain;
        }

        public static ValidAccountTypes getEnumByValue(String value) {
            for (ValidAccountTypes type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Unknown account type " + value);
        }

        public String getValue() {
            return value;
        }

        public String getCookieDomain() {
            return cookieDomain;
        }
    }
}
