/*
 * Handles the delete reply for PurchaseCartPresenter.deleteItems. On success it posts a
 * TaggedValue with tag 51 on the default EventBus, then calls showCount with 3 when the whole cart
 * was removed and 2 otherwise. On failure it only hides the loading state.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.view.purchase.PurchaseListView;

import org.greenrobot.eventbus.EventBus;

final class PurchaseDeleteCallback implements NetworkCallback<String> {

    final PurchaseCartPresenter presenter;
    final boolean removeAll;

    PurchaseDeleteCallback(PurchaseCartPresenter presenter, boolean removeAll) {
        this.presenter = presenter;
        this.removeAll = removeAll;
    }

    @Override
    public void onResult(BaseBean<String> bean) {
        EventBus.getDefault().post(new TaggedValue(51));
        if (removeAll) {
            ((PurchaseListView) presenter.presenterView).showCount(3);
        } else {
            ((PurchaseListView) presenter.presenterView).showCount(2);
        }
    }

    @Override
    public void onError(String msg, int code) {
        ((PurchaseListView) presenter.presenterView).hideLoading();
    }
}
