/*
 * Bridges a tip popup to the account list screen: confirming asks the activity's presenter to
 * delete the currently selected account by id, and cancelling does nothing.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.widget.popup.TipPopup;

final class AccountListConfirmListener implements TipPopup.TipListener {
  final AccountListActivity activity;

  AccountListConfirmListener(AccountListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel() {
  }

  @Override
  public final void onConfirm() {
    activity.presenter.deleteAccount(activity.selectedAccount.getId());
  }
}
