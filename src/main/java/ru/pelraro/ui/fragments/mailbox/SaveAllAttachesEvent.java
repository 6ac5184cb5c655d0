package ru.pelraro.ui.fragments.mailbox;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.my.mail.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.util.notification.ActionSnackbarBuilder;

/**
 * Saves a message's attachments, loaded from the server, into a folder (a file URI; without one,
 * the app's cache) or, for one attachment, into the document the user picked (a content URI; the
 * file goes to the cache first), then hands the saved files to {@link #onSuccessComplete} while
 * the owner is there. A failed load says the server's error.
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
        final Context context = getAppContextOrThrow();
        final boolean document = tree != null && ContentResolver.SCHEME_CONTENT.equals(tree.getScheme());
        File folder = tree != null && !document ? new File(tree.getPath()) : new File(context.getCacheDir(), "attachments");
        final Map<String, File> saved = new LinkedHashMap<>();
        final Set<String> names = new HashSet<>();
        for (AttachInformation attach : attaches) {
            // The file's own name only: a name with a path in it ("../x.txt") stays in the folder.
            // Another attachment of the same name, or a file of it saved before into the folder, is
            // numbered: "scan.txt", then "scan (1).txt".
            String own = new File(attach.getName()).getName();
            String name = own;
            int dot = own.lastIndexOf('.');
            for (int i = 1; (tree != null && !document && new File(folder, name).exists()) || !names.add(name); i++) {
                name = dot > 0 ? own.substring(0, dot) + " (" + i + ")" + own.substring(dot) : own + " (" + i + ")";
            }
            final File file = new File(folder, name);
            getDataManagerOrThrow().downloadAttachment(accessor, messageId, (Attach) attach, file,
                    new MailContentManager.CallbackHandler<MailContentManager.ErrorStatusCallback>() {
                        @Override
                        public void handle(MailContentManager.Call<MailContentManager.ErrorStatusCallback> call) {
                            call.call(new MailContentManager.ErrorStatusCallback() {
                                @Override
                                public void onError(String error) {
                                    onEventComplete();
                                    if (isOwnerAdded()) {
                                        ActionSnackbarBuilder.from(context).message(error).show();
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    if (document) {
                                        try {
                                            AttachSaveLocation.write(context, tree, new FileInputStream(file));
                                        } catch (IOException e) {
                                            onError(e.toString());
                                            return;
                                        }
                                    }
                                    saved.put(file.getName(), file);
                                    if (saved.size() == attaches.size()) {
                                        onEventComplete();
                                        if (isOwnerAdded()) {
                                            onSuccessComplete(getOwner(), tree, saved);
                                        }
                                    }
                                }
                            });
                        }
                    });
        }
    }

    private boolean isOwnerAdded() {
        O owner = getOwner();
        return owner != null && owner.isAdded();
    }

    /**
     * All attachments are saved: the user is told where.
     */
    public void onSuccessComplete(O owner, Uri resultTree, Map<String, File> completeResults) {
        ActionSnackbarBuilder.from(owner.requireContext())
                .message(owner.getString(R.string.attachments_saved, resultTree.getPath())).show();
    }

    @Override
    protected FragmentCallHandler getCallHandler(O owner) {
        return new FragmentCallHandler();
    }
}
