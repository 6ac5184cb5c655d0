package ru.pelraro.ui.fragments.mailbox.plates;

/**
 * A plate of a message page; it follows the message's data when told to update.
 */
public class MessagePlate {
    public void update() {
    }
}
