/*
 * Asks for confirmation with OK and Cancel. OK opens an UnsubscribeDialog that runs the
 * unsubscribe through the editor factory kept in the arguments. That dialog reports under this
 * dialog's target request code. The factory reaches the new dialog only through the arguments
 * bundle.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.RequestCode;

/**
 * Asks to unsubscribe from the messages' newsletters; confirmed, the server records it through
 * the dialog that waits for the edit, which reports under this dialog's request code.
 */
public class EditorConfirmDialog extends ConfirmationDialog {
    /**
     * -1 fills the folder argument and no string provider is given; the unsubscribe edit ignores
     * the folder.
     */
    public static ConfirmationDialog newInstance(EditorFactory editorFactory) {
        return ActionCompleteDialog.withArguments(new EditorConfirmDialog(), -1, editorFactory, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.unsubscribe_confirm)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActionCompleteDialog complete = ActionCompleteDialog.withArguments(new UnsubscribeDialog(), -1,
                                (EditorFactory) requireArguments().getSerializable(ActionCompleteDialog.ARG_FACTORY), null);
                        // The target request code is used as an index into RequestCode.values(),
                        // so the waiting dialog reports under the same code.
                        complete.setRequestCode(RequestCode.values()[getTargetRequestCode()]);
                        // Added to the parent manager, so the waiting dialog outlives this one;
                        // allowing state loss lets the commit go through after state is saved.
                        getParentFragmentManager().beginTransaction().add(complete, "ActionCompleteDialog").commitAllowingStateLoss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Waits for the unsubscription.
     */
    public static class UnsubscribeDialog extends ActionCompleteDialog {
        /**
         * The folder is ignored: unsubscribing needs only the editor.
         */
        @Override
        protected void edit(EditorFactory.Editor editor, long folder) {
            editor.unsubscribe();
        }

        @Override
        protected String getDoneMessage() {
            return getString(R.string.unsubscribed);
        }
    }
}
