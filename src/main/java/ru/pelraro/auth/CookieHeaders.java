package ru.pelraro.auth;

public final class CookieHeaders {
    private CookieHeaders() {
    }

    /**
     * The Cookie header for the domain: the account's stored cookie line, or empty without one.
     */
    public static String createCookieHeader(String cookie, String domain) {
        return cookie != null ? cookie : "";
    }
}
