/*
 * Handles the bill screen's top-bar right button by showing the activity's date picker anchored at
 * its top bar.
 */
package com.calverex.personmodule.view.wallet;

import android.view.View;

import com.calverex.common.widget.TopBarView;

final class BillRightClickListener implements TopBarView.RightClickListener {
  final BillActivity activity;

  BillRightClickListener(BillActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRightClick(View view) {
    activity.datePicker.showAt(activity.topBar);
  }
}
