package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import java.util.ArrayList;

import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.MailContentHost;
import ru.pelraro.util.toast.ToastMaker;

/**
 * Saves attachments (their parts) of the message of the screen it reports to into a folder of
 * the account's cloud, saying so meanwhile. Saved, a toast says it (RESULT_OK); refused, the result
 * is RESULT_CANCELED with "retry", on which the screen offers to try again. The dialog is kept
 * while the screen is turned, so it saves once and its result reaches the screen as it is then.
 */
public class SaveToCloudDialog extends MailDialog {

    static SaveToCloudDialog newInstance(String title, ArrayList<String> parts, String folder) {
        SaveToCloudDialog dialog = new SaveToCloudDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArrayList("parts", parts);
        args.putString("folder", folder);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.setRetainInstance(true);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String folder = requireArguments().getString("folder");
        final Context context = requireContext().getApplicationContext();
        CommonDataManager.from(context).saveToCloud(((MailContentHost) getTargetFragment()).getCurrentMailId(),
                requireArguments().getStringArrayList("parts"), folder,
                new MailContentManager.CallbackHandler<MailContentManager.ErrorStatusCallback>() {
                    @Override
                    public void handle(MailContentManager.Call<MailContentManager.ErrorStatusCallback> call) {
                        call.call(new MailContentManager.ErrorStatusCallback() {
                            @Override
                            public void onError(String error) {
                                finish(Activity.RESULT_CANCELED, new Intent().putExtra("retry", true));
                            }

                            @Override
                            public void onSuccess() {
                                ToastMaker.from(context).setText(R.string.saved_to_cloud).show();
                                finish(Activity.RESULT_OK, null);
                            }
                        });
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(getString(R.string.saving_to_cloud, requireArguments().getString("folder")))
                .create();
    }

    private void finish(int resultCode, Intent data) {
        if (isAdded()) {
            sendResult(resultCode, data);
            dismissAllowingStateLoss();
        }
    }
}
