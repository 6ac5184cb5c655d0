/*
 * A class constructed from a message page and a Context.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

public class SubmitHandlerJsBridge {
    public SubmitHandlerJsBridge(MailViewFragment mailViewFragment, Context context) {
    }
}
