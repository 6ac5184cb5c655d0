/*
 * A builder gathers a message edit's folder id and collaborators. execute then hands them to the
 * complete-dialog factory, attaches the dialog it returns through the fragment manager, and starts
 * the dialog with the access holder. The Builder constructor is package-private, so code outside
 * this package gets a builder through a subclass such as MarkNotSpamOperation.Builder, which fixes
 * the folder id.
 */
package ru.pelraro.logic.content.impl;

import androidx.fragment.app.FragmentManager;

import ru.pelraro.logic.content.AccessProcessor;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.ActionCompleteDialog;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;

/**
 * Moves messages to a folder, or deletes them (folder -1): the dialog that waits for the edit is
 * added to the screen and the edit runs through the access holder; its snackbar offers the undo
 * when one is given.
 */
public class MailsEditOperation {

    /**
     * build does not copy the builder, so setter calls made on it after build still change what
     * execute reads.
     */
    private final Builder builder;

    MailsEditOperation(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final long folderId;
        private MailsUndoStringProvider strings;
        private EditorFactory editorFactory;
        private AccessProcessor accessHolder;
        private FragmentManager fragmentManager;
        private RequestCode requestCode;
        private WaitForActionDialogComplereFactory completeFactory;
        private UndoListenerFabric.UndoListener undoListener;

        /**
         * The folder id cannot change after construction; each subclass builder passes its own.
         */
        Builder(long folderId) {
            this.folderId = folderId;
        }

        public Builder setUndoStringProvider(MailsUndoStringProvider strings) {
            this.strings = strings;
            return this;
        }

        public Builder setUndoListener(UndoListenerFabric.UndoListener undoListener) {
            this.undoListener = undoListener;
            return this;
        }

        public Builder setEditorFactory(EditorFactory editorFactory) {
            this.editorFactory = editorFactory;
            return this;
        }

        public Builder setAccessHolder(AccessProcessor accessProcessor) {
            this.accessHolder = accessProcessor;
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setRequestCode(RequestCode requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setCompleteDialogFactory(WaitForActionDialogComplereFactory completeFactory) {
            this.completeFactory = completeFactory;
            return this;
        }

        public MailsEditOperation build() {
            return new MailsEditOperation(this);
        }
    }

    public void execute() {
        // The factory, fragment manager and access holder must be set first or execute throws
        // NullPointerException. MarkNotSpamOperation's builder sets the factory itself and
        // MoveToTrashOperation's does not. An unset undo listener is passed on as null.
        ActionCompleteDialog dialog = builder.completeFactory.create(builder.folderId, builder.editorFactory, builder.strings,
                builder.requestCode).setUndoListener(builder.undoListener);
        // The commit is asynchronous and allows state loss, so it also goes ahead after the
        // activity has saved its state, and start below may run before the dialog is attached.
        builder.fragmentManager.beginTransaction().add(dialog, "ActionCompleteDialog").commitAllowingStateLoss();
        dialog.start(builder.accessHolder);
    }
}
