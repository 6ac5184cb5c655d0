/*
 * Holds an account and its message ids, built only through Builder since the constructor is
 * private.
 */
package ru.pelraro.util.push;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Which push notifications to remove: those of an account's messages.
 */
public class ClearNotificationParams {

    private final String account;
    private final List<String> messageIds;

    private ClearNotificationParams(String account, List<String> messageIds) {
        this.account = account;
        this.messageIds = messageIds;
    }

    public String getAccount() {
        return account;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public static class Builder {
        private final String account;
        /**
         * Defaults to an empty list, so a build without setMessageIds clears nothing.
         */
        private List<String> messageIds = Collections.emptyList();

        public Builder(String account) {
            this.account = account;
        }

        public Builder setMessageIds(String... messageIds) {
            // Arrays.asList wraps the varargs array without copying; the list is fixed-size, so
            // add or remove throws UnsupportedOperationException.
            this.messageIds = Arrays.asList(messageIds);
            return this;
        }

        public ClearNotificationParams build() {
            return new ClearNotificationParams(account, messageIds);
        }
    }
}
