/*
 * Binds each account to a single-choice row showing its name, checked when the base adapter
 * reports it active.
 */
package ru.pelraro.ui.fragments.adapter;

import android.accounts.Account;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The accounts to choose from, one row each with its name; the active account's row is checked.
 */
public class AccountChooserAdapter extends BaseAccountsAdapter {

    public AccountChooserAdapter(Context context, List<Account> accounts) {
        super(context, accounts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; it must be a CheckedTextView, as the inflated system
        // layout is.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        Account account = getItem(position);
        row.setText(account.name);
        // Every row is set checked or unchecked, so a recycled row never keeps an old check mark.
        row.setChecked(isActive(account));
        return row;
    }
}
