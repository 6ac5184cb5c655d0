/*
 * Takes a context it does not keep; decorate leaves the given menu unchanged.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.view.Menu;
import android.content.Context;

public class OptionsMenuDecorator {
    public OptionsMenuDecorator(Context context) {
    }

    public void decorate(Menu menu) {
    }
}
