/*
 * Declares a callback with a single method, showImages, taking no arguments.
 */
package ru.pelraro.ui.fragments.mailbox.handlers;

public class ImageHandler {
    public interface Callback {
        public void showImages();
    }
}
