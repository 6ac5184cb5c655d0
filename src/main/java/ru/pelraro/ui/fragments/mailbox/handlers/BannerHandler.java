/*
 * Holds an empty Callback interface that declares no methods.
 */
package ru.pelraro.ui.fragments.mailbox.handlers;

public class BannerHandler {
    public interface Callback {
    }
}
