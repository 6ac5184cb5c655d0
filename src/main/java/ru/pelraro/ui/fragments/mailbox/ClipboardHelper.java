/*
 * Holds a label resource, the text and a toast resource; copy puts the text on the system
 * clipboard as plain text and then shows a short toast.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * Copies a text (a link, an address) to the clipboard under a label and says so.
 */
public class ClipboardHelper {

    private final int labelRes;
    private final String text;
    private final int toastRes;

    public ClipboardHelper(int labelRes, String text, int toastRes) {
        this.labelRes = labelRes;
        this.text = text;
        this.toastRes = toastRes;
    }

    public void copy(FragmentActivity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label resource is resolved through the activity only when copy runs, so the helper
        // needs no context before then.
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(labelRes), text));
        // The toast comes after the clip is set, so it only shows once setPrimaryClip has
        // returned.
        Toast.makeText(activity, toastRes, Toast.LENGTH_SHORT).show();
    }
}
