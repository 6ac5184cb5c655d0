package ru.pelraro.ui.fragments.mailbox;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;
import ru.pelraro.logic.content.MailContentManager;

/**
 * Saves a message's attachments, loaded from the server, into a folder (a file URI; without one,
 * the app's cache), then hands the saved files to {@link #onSuccessComplete} while the owner is
 * there.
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
        File folder = tree != null ? new File(tree.getPath()) : new File(getAppContextOrThrow().getCacheDir(), "attachments");
        final Map<String, File> saved = new LinkedHashMap<>();
        for (AttachInformation attach : attaches) {
            final File file = new File(folder, attach.getName());
            getDataManagerOrThrow().downloadAttachment(accessor, messageId, (Attach) attach, file,
                    new MailContentManager.CallbackHandler<MailContentManager.ErrorStatusCallback>() {
                        @Override
                        public void handle(MailContentManager.Call<MailContentManager.ErrorStatusCallback> call) {
                            call.call(new MailContentManager.ErrorStatusCallback() {
                                @Override
                                public void onError(String error) {
                                    onEventComplete();
                                }

                                @Override
                                public void onSuccess() {
                                    saved.put(file.getName(), file);
                                    O owner = getOwner();
                                    if (saved.size() == attaches.size() && owner != null && owner.isAdded()) {
                                        onEventComplete();
                                        onSuccessComplete(owner, tree, saved);
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * All attachments are saved.
     */
    public void onSuccessComplete(O owner, Uri resultTree, Map<String, File> completeResults) {
    }

    @Override
    protected FragmentCallHandler getCallHandler(O owner) {
        return new FragmentCallHandler();
    }
}
