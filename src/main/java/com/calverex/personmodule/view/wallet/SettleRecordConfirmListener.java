/*
 * Connects a tip popup to a SettleRecordFragment: confirming asks the fragment's presenter to
 * cancel the selected settlement record by id, and cancelling does nothing.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.widget.popup.TipPopup;

final class SettleRecordConfirmListener implements TipPopup.TipListener {
  final SettleRecordFragment owner;

  SettleRecordConfirmListener(SettleRecordFragment fragment) {
    owner = fragment;
  }

  @Override
  public final void onCancel() {
  }

  @Override
  public final void onConfirm() {
    owner.presenter.cancelSettleRecord(owner.selectedItem.getId());
  }
}
