/*
 * A DialogFragment that overrides dismiss with a method of its own.
 */
package ru.pelraro.uikit.dialog;

import androidx.fragment.app.DialogFragment;

public class LoadingDialog extends DialogFragment {
    public void dismiss() {
    }
}
