package ru.pelraro.ui.fragments.mailbox;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;

/**
 * Saves a message's attachments under a folder the user picked, then hands the saved files to
 * {@link #onSuccessComplete}.
 */
public class SaveAllAttachesEvent<O extends Fragment> extends FragmentAccessEvent<O, FragmentCallHandler> {

    private static final long serialVersionUID = 1L;

    private final ArrayList<AttachInformation> attaches;
    private final String messageId;
    private final String from;
    private final transient Uri tree;

    public SaveAllAttachesEvent(O owner, Collection<AttachInformation> attaches, String messageId, String from, Uri tree) {
        super(owner);
        this.attaches = new ArrayList<>(attaches);
        this.messageId = messageId;
        this.from = from;
        this.tree = tree;
    }

    @Override
    public void access(Accessor accessor) throws AccessibilityException {
        throw new UnsupportedOperationException("saving attachments is not supported yet");
    }

    public void onSuccessComplete(O owner, Uri resultTree, Map<String, File> completeResults) {
    }

    @Override
    protected FragmentCallHandler getCallHandler(O owner) {
        return new FragmentCallHandler();
    }

    public ArrayList<AttachInformation> getAttaches() {
        return attaches;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getFrom() {
        return from;
    }
}
