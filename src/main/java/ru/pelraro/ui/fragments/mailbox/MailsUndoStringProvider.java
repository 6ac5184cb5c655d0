package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import com.my.mail.R;

import java.io.Serializable;

/**
 * The notice after some messages were moved or deleted, by where they went.
 */
public class MailsUndoStringProvider implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int count;

    public MailsUndoStringProvider(int count) {
        this.count = count;
    }

    /**
     * For the folder the messages went to: -1 deleted, the trash, the archive, spam, any other.
     */
    public String getMessage(Context context, long folderId) {
        int plural;
        if (folderId == -1) {
            plural = R.plurals.undo_deleted;
        } else if (folderId == 500002) {
            plural = R.plurals.undo_moved_to_trash;
        } else if (folderId == 500009) {
            plural = R.plurals.undo_archived;
        } else if (folderId == 950) {
            plural = R.plurals.undo_marked_spam;
        } else {
            plural = R.plurals.undo_moved;
        }
        return context.getResources().getQuantityString(plural, count, count);
    }
}
