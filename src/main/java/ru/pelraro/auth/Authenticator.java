package ru.pelraro.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Locale;
import java.util.Map;

import ru.pelraro.auth.request.LoginRequest;
import ru.pelraro.config.Configuration;
import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * The app's accounts in the Android account store (type com.my.mail): the signed-in account with
 * its OAuth access and refresh tokens, and the way it signs in ({@link #SIGN_IN_TYPE}, a
 * {@link Type}). As the store's authenticator (bound through {@link AuthenticatorService}), it
 * gives an account a new access token: a mail account through its strategy's login command with
 * its refresh token; a VK Connect account, or one that cannot renew, signs in again on the login
 * screen (KEY_INTENT).
 */
public class Authenticator extends AbstractAccountAuthenticator {
    public static final String ACCESS_TOKEN_TYPE = "ru.pelraro.oauth2.access";
    public static final String REFRESH_TOKEN_TYPE = "ru.pelraro.oauth2.refresh";
    /** The account's user data: the name of the {@link Type} it last signed in by. */
    public static final String SIGN_IN_TYPE = "sign_in_type";

    private final Context context;
    private final OAuthAuthStrategy mailStrategy;
    private final OAuthAuthStrategy vkConnectStrategy;

    public Authenticator(Context context) {
        super(context);
        this.context = context;
        mailStrategy = new OAuthAuthStrategy(this::signIn, new OAuthParamsProvider());
        vkConnectStrategy = new VKConnectAuthStrategy(this::signIn, new OAuthParamsProvider());
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        AccountManagerWrapper accountManager = getAccountManager(context);
        OAuthAccount oauthAccount = new OAuthAccount(account.name, account.type);
        // A VK Connect login needs a new one-time code from VK: only the user can give it.
        if (Type.VK_CONNECT.name().equals(accountManager.getUserData(account, SIGN_IN_TYPE))) {
            return vkConnectStrategy.createLoginIntentBundle(context, oauthAccount);
        }
        String refreshToken = accountManager.peekAuthToken(account, REFRESH_TOKEN_TYPE);
        if (refreshToken != null) {
            Bundle extras = new Bundle();
            extras.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            extras.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            Bundle result = new Bundle();
            mailStrategy.acceptVisitor(mailStrategy.createLoginCommand(oauthAccount, context, refreshToken, extras), result);
            if (!result.isEmpty()) {
                return result;
            }
        }
        return mailStrategy.createLoginIntentBundle(context, oauthAccount);
    }

    /**
     * Runs a strategy's login command: the new access token, or a connection's failure, goes into
     * the bundle; a refusal leaves it empty.
     */
    private void signIn(LoginRequest request, Bundle bundle) {
        CommandStatus<?> status = request.execute();
        if (status instanceof CommandStatus.OK) {
            Account account = (Account) status.getData();
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            bundle.putString(AccountManager.KEY_AUTHTOKEN, getAccountManager(context).peekAuthToken(account, ACCESS_TOKEN_TYPE));
        } else if (((CommandStatus.ERROR) status).getCode() == CommandStatus.ERROR.NO_CODE) {
            bundle.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_NETWORK_ERROR);
            bundle.putString(AccountManager.KEY_ERROR_MESSAGE, (String) status.getData());
        }
    }

    /** Adding an account, or its password, is the login screen's. */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, getLoginActivityIntent(context.getPackageName()));
        return result;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return mailStrategy.createLoginIntentBundle(context, new OAuthAccount(account.name, account.type));
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return updateCredentials(response, account, null, options);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException("The accounts have no properties");
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return authTokenType;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features.length == 0);
        return result;
    }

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
        void visit(LoginRequest request, Bundle bundle);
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
