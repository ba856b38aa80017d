/*
 * Finishes the goods details activity it holds whenever the popup window it is registered with
 * reports a dismiss.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BasePopupWindow;

final class ActivityFinisher implements BasePopupWindow.DismissCallback {

  final GoodsDetailsActivity activity;

  ActivityFinisher(GoodsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss() {
    activity.finish();
  }
}
