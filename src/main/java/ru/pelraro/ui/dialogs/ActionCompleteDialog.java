/*
 * A retained fragment that never shows a window and runs a single message edit through an
 * AccessProcessor. withArguments stores the editor factory, the undo strings and the folder id.
 * onCreate starts the edit, EditEvent builds an editor from the data manager and calls edit, and
 * the server's callback routes to onDone or onFailed. onDone shows the snackbar with its optional
 * undo and sends the first message id as the result. Both paths then dismiss with state loss
 * allowed, since the answer can arrive after the host has saved its state.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.my.mail.R;

import ru.pelraro.logic.content.AccessProcessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.ReadSnackbarHost;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;

/**
 * Waits for an edit of messages on the server: moving them to a folder, or deleting them
 * (folder -1). Then it says what was done (or the server's error) in the screen's snackbar, with
 * an undo where it was given an undo listener, and, done, reports OK with the message id under its
 * request code. It shows nothing itself.
 */
public class ActionCompleteDialog extends EditorDialog {

    static final String ARG_FACTORY = "editor_factory";
    static final String ARG_STRINGS = "undo_strings";
    static final String ARG_FOLDER = "folder";
    static final String ARG_UNDO = "undo";

    /**
     * Set by start, so onCreate skips its own start when a caller has already run the edit through
     * its own processor.
     */
    private boolean started;

    /**
     * The folder id is stored as given, so a negative id later selects deletion in edit and is
     * also what getDoneMessage receives.
     */
    static <T extends BaseResultDialog> T withArguments(T dialog, long folderId, EditorFactory editorFactory,
            MailsUndoStringProvider strings) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_FACTORY, editorFactory);
        args.putSerializable(ARG_STRINGS, strings);
        args.putLong(ARG_FOLDER, folderId);
        dialog.setArguments(args);
        return dialog;
    }

    public void setActionCode(RequestCode requestCode) {
        setRequestCode(requestCode);
    }

    public ActionCompleteDialog setUndoListener(UndoListenerFabric.UndoListener undoListener) {
        // requireArguments throws unless withArguments set arguments first; the listener must be
        // Serializable to live in the bundle.
        requireArguments().putSerializable(ARG_UNDO, undoListener);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
        // Kept through a turn of the screen, so the server's answer reaches the screen as it is then.
        setRetainInstance(true);
        // Recreating from saved state does not start the edit again.
        if (savedInstanceState == null && !started) {
            start(new AccessProcessor(requireContext(), null));
        }
    }

    /**
     * Runs the edit through the processor (once).
     */
    public void start(AccessProcessor processor) {
        // The flag is set before processing, so a later onCreate already sees it set.
        started = true;
        processor.process(new EditEvent(this));
    }

    private EditorFactory getEditorFactory() {
        return (EditorFactory) requireArguments().getSerializable(ARG_FACTORY);
    }

    /**
     * The edit: a move to the folder, or a deletion (folder -1).
     */
    protected void edit(EditorFactory.Editor editor, long folder) {
        // Any negative folder deletes: -1 calls delete, while 5 moves the messages to folder 5.
        if (folder < 0) {
            editor.delete();
        } else {
            editor.move(folder);
        }
    }

    protected String getDoneMessage() {
        return ((MailsUndoStringProvider) requireArguments().getSerializable(ARG_STRINGS))
                .getMessage(requireContext(), requireArguments().getLong(ARG_FOLDER));
    }

    private void onDone() {
        SnackbarParams params = new SnackbarParams().setMessage(getDoneMessage());
        final UndoListenerFabric.UndoListener undo = (UndoListenerFabric.UndoListener) requireArguments().getSerializable(ARG_UNDO);
        if (undo != null) {
            // The application context and the ids are captured now, so the undo still works after
            // this fragment is dismissed and detached.
            final Context context = requireContext().getApplicationContext();
            final String[] ids = getEditorFactory().getIds();
            params.setAction(getString(R.string.undo), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    undo.undo(context, ids);
                }
            });
        }
        showSnackbar(params);
        // Only the first id is reported; an empty id array would throw here.
        sendResult(Activity.RESULT_OK, new Intent().putExtra("extra_msg_id_from_complete", getEditorFactory().getIds()[0]));
        dismissAllowingStateLoss();
    }

    private void onFailed(String error) {
        showSnackbar(new SnackbarParams().setMessage(error));
        dismissAllowingStateLoss();
    }

    private void showSnackbar(SnackbarParams params) {
        // Without a snackbar host the message is not shown, but the result is still sent.
        if (getActivity() instanceof ReadSnackbarHost) {
            ((ReadSnackbarHost) getActivity()).showSnackbar(params);
        }
    }

    private static class EditEvent extends FragmentAccessEvent<ActionCompleteDialog, MailContentManager.ErrorStatusCallback> {

        private static final long serialVersionUID = 1L;

        EditEvent(ActionCompleteDialog dialog) {
            super(dialog);
        }

        @Override
        public void access(Accessor accessor) throws AccessibilityException {
            ActionCompleteDialog dialog = getOwnerOrThrow();
            dialog.edit(dialog.getEditorFactory().edit(getDataManagerOrThrow()).withEvent(this).withAccessCallBack(accessor),
                    dialog.requireArguments().getLong(ARG_FOLDER));
        }

        @Override
        protected MailContentManager.ErrorStatusCallback getCallHandler(final ActionCompleteDialog dialog) {
            return new MailContentManager.ErrorStatusCallback() {
                @Override
                public void onError(String error) {
                    dialog.onFailed(error);
                }

                @Override
                public void onSuccess() {
                    dialog.onDone();
                }
            };
        }
    }
}
