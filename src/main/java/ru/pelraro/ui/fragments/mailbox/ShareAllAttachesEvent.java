/*
 * Runs the parent's save flow with no target, then replaces its completion step: instead of a
 * snackbar, the saved files are shared together.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.share.MailFileProvider;

/**
 * Saves all attachments of a message to the app's share folder, then shares them at once through
 * the chooser.
 */
public class ShareAllAttachesEvent<O extends Fragment> extends SaveAllAttachesEvent<O> {

    private static final long serialVersionUID = 1L;

    public ShareAllAttachesEvent(O owner, Collection<AttachInformation> attaches, String messageId, String from) {
        // A null tree sends the files to the cache's attachments folder, and names are then
        // numbered only against the other attachments of this batch, not against files already in
        // that folder.
        super(owner, attaches, messageId, from, null);
    }

    @Override
    public void onSuccessComplete(O owner, Uri resultTree, Map<String, File> completeResults) {
        // Each saved file becomes a content URI from MailFileProvider, in the order the downloads
        // finished, and the chooser's send intent carries them all with read permission granted.
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : completeResults.values()) {
            uris.add(MailFileProvider.getUri(owner.requireContext(), file));
        }
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        owner.startActivity(Intent.createChooser(send, null));
    }
}
