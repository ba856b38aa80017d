/*
 * Flips the cart activity between edit and normal mode from the top bar's right button. deleteAll
 * toggles, the button and action labels switch, and the settle layout hides while editing.
 */
package com.calverex.paymodule.view.purchase;

import android.view.View;

import com.calverex.common.widget.TopBarView;

/**
 * 编辑/完成切换
 */
class PurchasePlistTopBarListener implements TopBarView.RightClickListener {
    final PurchasePlistActivity activity;

    PurchasePlistTopBarListener(PurchasePlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        activity.deleteAll = !activity.deleteAll;
        activity.topBar.setRightText(activity.deleteAll ? "完成" : "编辑");
        activity.delSettleView.setText(activity.deleteAll ? "删除" : "结算");
        activity.settleLayout.setVisibility(activity.deleteAll ? View.GONE : View.VISIBLE);
    }
}
