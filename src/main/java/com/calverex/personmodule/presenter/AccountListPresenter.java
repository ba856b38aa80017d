/*
 * Drives the wallet's account list screen through the PersonRepository singleton. Fetching shows
 * the full loading state and then asks for the list; deleting passes the account id straight on.
 * Replies come back through AccountListCallback and AccountListDeleteCallback, which each receive
 * this presenter.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.AccountListView;

/**
 * Loads the account list and deletes accounts for the wallet screen.
 */
public final class AccountListPresenter extends BasePresenter<AccountListView> {
    /**
     * Field initialisers run after super(view) returns, so this copies whatever BasePresenter's
     * constructor stored in presenterView.
     */
    final AccountListView view = presenterView;

    public AccountListPresenter(AccountListView view) { super(view); }

    public final void fetchAccountList() {
        // The full loading state is shown only for the list fetch.
        presenterView.onRequestStart();
        PersonRepository.getInstance().getAccountList(new AccountListCallback(this));
    }

    public final void deleteAccount(String i) {
        // Deleting calls onFinish before the request, not onStart.
        presenterView.onFinish();
        PersonRepository.getInstance().deleteAccount(i, new AccountListDeleteCallback(this));
    }
}
