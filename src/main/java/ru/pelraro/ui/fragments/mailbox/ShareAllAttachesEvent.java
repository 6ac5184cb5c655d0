package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.Fragment;

import java.util.Collection;

import ru.pelraro.logic.content.AttachInformation;

/**
 * Saves all attachments of a message to the app's share folder, to share them at once.
 */
public class ShareAllAttachesEvent<O extends Fragment> extends SaveAllAttachesEvent<O> {

    private static final long serialVersionUID = 1L;

    public ShareAllAttachesEvent(O owner, Collection<AttachInformation> attaches, String messageId, String from) {
        super(owner, attaches, messageId, from, null);
    }
}
