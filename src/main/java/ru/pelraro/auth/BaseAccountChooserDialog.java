/*
 * The account list lives both in a field and in the fragment arguments. onCreate reloads it from
 * the arguments, so a dialog recreated by the system keeps its list. Clicks and cancels go to the
 * host activity, which must be a BaseSdkAuthActivity.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Lists accounts to choose from for the SDK screen: a click chooses, cancelling cancels the SDK
 * request.
 */
public abstract class BaseAccountChooserDialog extends DialogFragment implements DialogInterface.OnClickListener {
    private static final String ARG_ACCOUNTS = "accounts";
    protected ArrayList<Account> accounts;

    /**
     * Call this before the dialog is created, because requireArguments in onCreate throws when no
     * arguments were set.
     */
    public void setAccounts(ArrayList<Account> accounts) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_ACCOUNTS, accounts);
        setArguments(args);
        this.accounts = accounts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accounts = requireArguments().getParcelableArrayList(ARG_ACCOUNTS);
    }

    /**
     * The clicked position indexes accounts directly, so the shown items must keep the list's
     * order.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseSdkAuthActivity) requireActivity()).onAccountChosen(accounts.get(which));
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        ((BaseSdkAuthActivity) requireActivity()).onAccountChooserCancelled();
    }
}
