/*
 * Declares a contact callback: an add-contact request, a submit, and muting or unmuting an
 * address.
 */
package ru.pelraro.ui.fragments.mailbox.handlers;

public class ContactHandler {
    public interface Callback {
        public void onAddContactRequested();

        public void onSubmit();

        public void onMenuMuteChanged(String address, boolean needMute);
    }
}
