/*
 * newInstance keeps only the header in the arguments. onCreateDialog returns an empty
 * single-choice dialog at once and asks the server for the mailbox's categories; when they come,
 * showCategories fills the list and checks the message's current category. A tap sends the choice
 * to the server and dismisses the dialog straight away; the server's answer arrives later and is
 * said through the captured activity's snackbar, so it still shows after the dialog is gone.
 * Errors while loading also close the dialog.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.ui.ReadSnackbarHost;
import ru.pelraro.ui.dialogs.BaseResultDialog;

/**
 * Lists the mailbox's categories, the message's own checked; the chosen one is stored on the
 * server, and the screen's snackbar says it (or the server's error).
 */
public class ChangeCategoryDialog extends BaseResultDialog {

    private static final String ARG_HEADER = "header";

    public static ChangeCategoryDialog newInstance(HeaderInfo headerInfo, Context context, Configuration.CategoryChangeBehavior.ViewType viewType) {
        ChangeCategoryDialog dialog = new ChangeCategoryDialog();
        Bundle args = new Bundle();
        // Only the header is put into the arguments, which keeps it across recreation; the context
        // and view type passed in are not stored.
        args.putParcelable(ARG_HEADER, headerInfo);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.change_category)
                .setSingleChoiceItems(new CharSequence[0], -1, null)
                .create();
        CommonDataManager dataManager = CommonDataManager.from(requireContext());
        // The load is asynchronous: the dialog is returned empty below and filled only in the
        // callback.
        dataManager.loadCategories(dataManager.getMailboxContext(), new MailContentManager.CallbackHandler<CommonDataManager.CategoriesCallback>() {
            @Override
            public void handle(MailContentManager.Call<CommonDataManager.CategoriesCallback> call) {
                call.call(new CommonDataManager.CategoriesCallback() {
                    @Override
                    public void onCategories(List<MailItemTransactionCategory> categories) {
                        // A dialog gone with a turned screen lists nothing; the new one asked again.
                        if (isAdded()) {
                            showCategories(dialog, categories);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // The error is said even when this dialog is no longer added; getActivity
                        // may then be null, and say shows nothing because null fails its
                        // instanceof check.
                        say(getActivity(), message);
                        if (isAdded()) {
                            // dismissAllowingStateLoss lets the dialog close even after the
                            // activity's state was saved.
                            dismissAllowingStateLoss();
                        }
                    }
                });
            }
        });
        return dialog;
    }

    private HeaderInfo getHeader() {
        // requireArguments throws when the dialog was made without newInstance and so has no
        // arguments.
        return requireArguments().getParcelable(ARG_HEADER);
    }

    private void showCategories(AlertDialog dialog, final List<MailItemTransactionCategory> categories) {
        // A message with no category leaves checked at -1, so no row is checked.
        MailItemTransactionCategory current = getHeader().getMailCategory();
        List<String> names = new ArrayList<>();
        int checked = -1;
        for (MailItemTransactionCategory category : categories) {
            if (current != null && current.getId().equals(category.getId())) {
                // checked is the index the current category's name is about to take: a match on
                // the second category gives 1.
                checked = names.size();
            }
            names.add(category.getName());
        }
        dialog.getListView().setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, names));
        dialog.getListView().setItemChecked(checked, true);
        dialog.getListView().setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // Positions map straight to categories, since names were added in the same order
                // as the list.
                choose(categories.get(position));
            }
        });
    }

    private void choose(final MailItemTransactionCategory category) {
        // The activity is captured before the request, because the dialog is dismissed right after
        // and the callback must not rely on the fragment still being attached.
        final FragmentActivity activity = requireActivity();
        CommonDataManager dataManager = CommonDataManager.from(requireContext());
        dataManager.setMessagesCategory(dataManager.getMailboxContext(), new String[]{getHeader().getMailMessageId()}, category.getId(),
                new MailContentManager.CallbackHandler<MailContentManager.ErrorStatusCallback>() {
                    @Override
                    public void handle(MailContentManager.Call<MailContentManager.ErrorStatusCallback> call) {
                        call.call(new MailContentManager.ErrorStatusCallback() {
                            @Override
                            public void onError(String error) {
                                say(activity, error);
                            }

                            @Override
                            public void onSuccess() {
                                say(activity, activity.getString(R.string.category_changed, category.getName()));
                            }
                        });
                    }
                });
        // The dialog closes without waiting for the server; success or error arrives later as a
        // snackbar on the captured activity.
        dismissAllowingStateLoss();
    }

    private static void say(FragmentActivity activity, String message) {
        // Messages reach the screen only when the activity is a ReadSnackbarHost; any other
        // activity, or null, gets nothing.
        if (activity instanceof ReadSnackbarHost) {
            ((ReadSnackbarHost) activity).showSnackbar(new SnackbarParams().setMessage(message));
        }
    }
}
