/*
 * Handles the wallet top bar's right button by opening cash management with the activity's loaded
 * wallet info, and ignores taps before that info has arrived.
 */
package com.calverex.personmodule.view.wallet;

import android.view.View;

import com.calverex.common.widget.TopBarView;

final class WalletRightClickListener implements TopBarView.RightClickListener {
  final WalletActivity activity;

  WalletRightClickListener(WalletActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRightClick(View view) {
    if (activity.walletInfo != null) {
      CashManagerActivity.start(activity, activity.walletInfo);
    }
  }
}
