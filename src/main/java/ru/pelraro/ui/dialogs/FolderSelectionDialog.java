/*
 * Shows a list dialog titled from a string resource and fills it once the mailbox's folders load,
 * leaving out the folders whose ids were passed as excluded. Tapping a folder builds a waiting
 * dialog through the completion factory. That dialog gets the editor factory and undo strings kept
 * in the arguments and this dialog's target request code. It is added to the parent fragment
 * manager and this one closes. A failed load just dismisses the dialog. The folders list and the
 * shown names stay index-aligned, which is how a tap finds its folder.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;
import ru.pelraro.logic.content.EditorFactory;

/**
 * Lists the mailbox's folders (less the ones given to leave out, the messages' own among them);
 * the chosen one gets the messages, through the dialog that waits for the move.
 */
public class FolderSelectionDialog extends EditorDialog {

    private static final String ARG_TITLE = "title";
    private static final String ARG_EXCLUDED = "excluded";

    /**
     * Folders shown, in row order; filled only by showFolders.
     */
    private final List<MailBoxFolder> folders = new ArrayList<>();
    /**
     * Kept only in a field, not in the arguments, so it is null after the fragment is recreated;
     * moveTo then uses a default factory.
     */
    private WaitForActionDialogComplereFactory completeFactory;

    public static EditorDialog newInstance(int title, EditorFactory editorFactory, String[] ids, MailsUndoStringProvider strings,
            WaitForActionDialogComplereFactory completeFactory, long... excludedFolders) {
        // The editor factory and strings go into the arguments under ActionCompleteDialog's keys,
        // with -1 as the folder.
        FolderSelectionDialog dialog = ActionCompleteDialog.withArguments(new FolderSelectionDialog(), -1, editorFactory, strings);
        // withArguments has already set the bundle, so the title resource id and the exclusions
        // are added to it.
        dialog.requireArguments().putInt(ARG_TITLE, title);
        dialog.requireArguments().putLongArray(ARG_EXCLUDED, excludedFolders);
        dialog.completeFactory = completeFactory;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty item list makes the dialog build a list view; showFolders later gives that view
        // its adapter.
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt(ARG_TITLE))
                .setItems(new CharSequence[0], null)
                .create();
        CommonDataManager dataManager = CommonDataManager.from(requireContext());
        // Loads the folders of the current profile's login; the dialog is returned at once and
        // filled when the callback arrives.
        dataManager.loadMailFolders(dataManager.getMailboxContext().getProfile().getLogin(),
                new MailContentManager.CallbackHandler<MailContentManager.FolderListCallback>() {
                    @Override
                    public void handle(MailContentManager.Call<MailContentManager.FolderListCallback> call) {
                        call.call(new MailContentManager.FolderListCallback() {
                            @Override
                            public void onError() {
                                // With no folders there is nothing to pick, so the dialog closes;
                                // allowing state loss lets the callback close it after state is
                                // saved.
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onSuccess(List<MailBoxFolder> loaded) {
                                showFolders(dialog, loaded);
                            }
                        });
                    }
                });
        return dialog;
    }

    private void showFolders(AlertDialog dialog, List<MailBoxFolder> loaded) {
        List<String> names = new ArrayList<>();
        // A call with no excluded ids stores an empty varargs array, so no folder is left out.
        long[] excluded = requireArguments().getLongArray(ARG_EXCLUDED);
        for (MailBoxFolder folder : loaded) {
            boolean left = false;
            for (long id : excluded) {
                // left turns true if the folder's id matches any excluded id; e.g. excluded {0,
                // 500} drops folders 0 and 500 and keeps 950.
                left |= folder.getId() == id;
            }
            if (!left) {
                // Folder and name are added together, so adapter position n is folders.get(n).
                folders.add(folder);
                names.add(folder.getName(requireContext()));
            }
        }
        dialog.getListView().setAdapter(new android.widget.ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1, names));
        dialog.getListView().setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                moveTo(folders.get(position));
            }
        });
    }

    private void moveTo(MailBoxFolder folder) {
        // Falls back to the plain factory when none was set, as after recreation.
        WaitForActionDialogComplereFactory factory = completeFactory != null ? completeFactory : new WaitForActionDialogComplereFactory();
        // The target request code is read as a RequestCode ordinal, so the waiting dialog reports
        // under the same code as this one.
        ActionCompleteDialog complete = factory.create(folder.getId(),
                (EditorFactory) requireArguments().getSerializable(ActionCompleteDialog.ARG_FACTORY),
                (MailsUndoStringProvider) requireArguments().getSerializable(ActionCompleteDialog.ARG_STRINGS),
                RequestCode.values()[getTargetRequestCode()]);
        // The waiting dialog is added before this one is dismissed, so it stays on after the
        // picker is gone.
        getParentFragmentManager().beginTransaction().add(complete, "ActionCompleteDialog").commitAllowingStateLoss();
        dismissAllowingStateLoss();
    }
}
