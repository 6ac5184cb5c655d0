/*
 * Backs a list view with the accounts list it is given, keeping that list itself rather than a
 * copy, so outside changes show after the next notify. setActiveAccount redraws all rows, and rows
 * test themselves against the active account through isActive.
 */
package ru.pelraro.ui.fragments.adapter;

import android.accounts.Account;
import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

import ru.pelraro.logic.content.AccountInfo;

/**
 * A list of accounts, one of which may be the active one.
 */
public abstract class BaseAccountsAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<Account> accounts;
    protected AccountInfo activeAccount;

    protected BaseAccountsAdapter(Context context, List<Account> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public void setActiveAccount(AccountInfo account) {
        activeAccount = account;
        notifyDataSetChanged();
    }

    protected boolean isActive(Account account) {
        // An account is active when its name equals the active login; with no active account set,
        // none is.
        return activeAccount != null && account.name.equals(activeAccount.getLogin());
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Account getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever the list above it changes.
        return position;
    }
}
