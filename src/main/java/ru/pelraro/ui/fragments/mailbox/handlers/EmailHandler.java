/*
 * Declares an address callback: search messages from it, copy it, or write to it.
 */
package ru.pelraro.ui.fragments.mailbox.handlers;

public class EmailHandler {
    public interface Callback {
        public void openSearchFrom(String from);

        public void copyEmail(String email);

        public void sendEmailTo(String from);
    }
}
