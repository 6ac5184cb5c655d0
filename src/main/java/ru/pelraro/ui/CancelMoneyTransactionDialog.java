/*
 * The dialog's positive button calls cancel. cancel reads the stored id, the target fragment and
 * its request code, then asks CommonDataManager to cancel the transfer for the target's current
 * mail. On success it hands the result to the target fragment, and on error it shows a toast.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.dialogs.BaseResultDialog;
import ru.pelraro.ui.fragments.mailbox.MailContentHost;

/**
 * Asks whether to cancel a money transfer (its transaction; the kind given is a sent one) of the
 * message of the screen it reports to; agreed, the server cancels it, and the result (RESULT_OK)
 * carries the transaction as "extra_tr_id". A refusal of the server is said in a toast.
 */
public class CancelMoneyTransactionDialog extends BaseResultDialog {

    /**
     * The id is stored as text through String.valueOf, so any object is accepted and a null id is
     * stored as the string "null".
     */
    public static BaseResultDialog newInstance(Object transactionId, String type) {
        CancelMoneyTransactionDialog dialog = new CancelMoneyTransactionDialog();
        Bundle args = new Bundle();
        args.putString("extra_tr_id", String.valueOf(transactionId));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cancel button only dismisses; the positive button alone starts the server call.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.cancel_transfer_question)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.plate_money_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel();
                    }
                })
                .create();
    }

    private void cancel() {
        // Everything the callback needs is captured before the asynchronous call, because by the
        // time the server answers the dialog may be dismissed and requireArguments or
        // requireContext would fail.
        final String transactionId = requireArguments().getString("extra_tr_id");
        final androidx.fragment.app.Fragment target = getTargetFragment();
        final int requestCode = getTargetRequestCode();
        // The application context outlives the dialog, so the error toast can still be shown after
        // it closes.
        final Context context = requireContext().getApplicationContext();
        // The target fragment must be a MailContentHost, or the cast throws; without a target a
        // NullPointerException follows.
        CommonDataManager.from(context).cancelMoneyTransfer(((MailContentHost) target).getCurrentMailId(), transactionId,
                new MailContentManager.CallbackHandler<MailContentManager.ErrorStatusCallback>() {
                    @Override
                    public void handle(MailContentManager.Call<MailContentManager.ErrorStatusCallback> call) {
                        call.call(new MailContentManager.ErrorStatusCallback() {
                            @Override
                            public void onError(String error) {
                                android.widget.Toast.makeText(context, error, android.widget.Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                // The target may have left its activity while the request ran, so
                                // the result is delivered only while it is still added.
                                if (target.isAdded()) {
                                    target.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra("extra_tr_id", transactionId));
                                }
                            }
                        });
                    }
                });
    }
}
