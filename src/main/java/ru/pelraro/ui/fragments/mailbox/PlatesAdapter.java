/*
 * An empty class whose one member is an empty Listener interface.
 */
package ru.pelraro.ui.fragments.mailbox;

public class PlatesAdapter {
    public interface Listener {
    }
}
