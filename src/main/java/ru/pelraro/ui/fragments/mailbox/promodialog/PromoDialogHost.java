/*
 * Holds an empty listener interface that declares no methods.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog;

public class PromoDialogHost {
    public interface PromoDialogListener {
    }
}
