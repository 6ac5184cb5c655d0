/*
 * On a long press, puts the given text on the clipboard as plain text, with a label from a string
 * resource resolved through the pressed view's context.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/**
 * Copies a text of the message (date, subject) to the clipboard on a long press.
 */
public class CopyToClipboardListener implements View.OnLongClickListener {

    private final int labelRes;
    private final String text;

    public CopyToClipboardListener(int labelRes, String text) {
        this.labelRes = labelRes;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View view) {
        // The context comes from the pressed view, so the listener holds no context between
        // presses.
        Context context = view.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(labelRes), text));
        // Returning true consumes the long press, so the view does not go on to show a context
        // menu.
        return true;
    }
}
