/*
 * Built from a config, a body, from and to strings and a listener.
 */
package ru.pelraro.ui.fragments.mailbox;

public class AmpBridge {
    public interface Listener {
    }

    public AmpBridge(Object ampConfig, String ampBody, String from, String to, Listener listener) {
    }
}
