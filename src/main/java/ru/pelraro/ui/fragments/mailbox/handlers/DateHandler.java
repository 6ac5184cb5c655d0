/*
 * Holds an empty Callback interface; implementers take on no methods.
 */
package ru.pelraro.ui.fragments.mailbox.handlers;

public class DateHandler {
    public interface Callback {
    }
}
