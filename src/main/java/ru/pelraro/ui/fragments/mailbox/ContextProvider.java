/*
 * Default takes a Context in its constructor and keeps no reference to it.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
public class ContextProvider {
    public static class Default<T> extends ContextProvider {
        public Default(Context context) {
        }

    }
}
