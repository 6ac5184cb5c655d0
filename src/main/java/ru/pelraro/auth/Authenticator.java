package ru.pelraro.auth;

import android.content.Context;

public class Authenticator {

    public static AccountManagerWrapper getAccountManager(Context context) {
        return new AccountManagerWrapper(context);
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
