/*
 * Holds only a listener interface that takes the squashed flag.
 */
package ru.pelraro.ui.fragments.view;

public class MailHeaderView {
    public interface Listener {
        public void onSquashChanged(boolean isSquashed);
    }
}
