/*
 * Handles the top bar's right button in PartsActivity by routing through ARouter: to /car/cars
 * when activity.isNew is true, otherwise to /car/purchaselist, with no extras.
 */
package com.calverex.goodsmodule.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.widget.TopBarView;

final class PartsRightClickListener implements TopBarView.RightClickListener {
    final PartsActivity activity;

    PartsRightClickListener(PartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightClick(View view) {
        if (activity.isNew) {
            ARouter.getInstance().build("/car/cars").navigation();
        } else {
            ARouter.getInstance().build("/car/purchaselist").navigation();
        }
    }
}
