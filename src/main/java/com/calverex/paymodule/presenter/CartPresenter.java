/*
 * Drives the cart screen: each action notifies the view, builds request arguments from cart items
 * and calls PurchaseRepository with a callback bound to this presenter. Those callbacks later read
 * presenterView, and the cart-load callback also rewrites selectedCount. loadCart recomputes
 * selectedCount from the reply and decreaseSelectedCount lowers it, while id lists are always sent
 * as one comma-joined string.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.LogUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.data.bean.CarBean;
import com.calverex.paymodule.view.CartView;

import java.util.List;

/**
 * 购物车
 */
public final class CartPresenter extends BasePresenter<CartView> {
    /**
     * Set false by the first loadCart, so onRequestStart runs only once per presenter.
     */
    private boolean firstLoad = true;
    /**
     * Package-private so CartCarCallback can reset and refill it when the cart reply arrives;
     * decreaseSelectedCount never takes it below zero.
     */
    int selectedCount = 0;

    public CartPresenter(CartView v) {
        super(v);
    }

    public void decreaseSelectedCount() {
        this.selectedCount--;
        // Clamps at zero, so a call made at 0 leaves 0 rather than -1.
        if (this.selectedCount <= 0) {
            this.selectedCount = 0;
        }
    }

    public int getSelectedCount() {
        return this.selectedCount;
    }

    public void loadCart() {
        if (this.firstLoad) {
            this.presenterView.onRequestStart();
            this.firstLoad = false;
        }
        PurchaseRepository.getInstance().loadCart(new CartCarCallback(this));
    }

    /**
     * Sends the item's amount plus or minus one with no lower bound checked here, so an amount of
     * 1 that is decreased is sent as 0.
     */
    public void changeAmount(boolean isAdd, CarBean.UseBean item) {
        this.presenterView.onFinish();
        String id = item.getId();
        int amount = item.getAmount();
        if (isAdd) {
            amount++;
        } else {
            amount--;
        }
        PurchaseRepository.getInstance().storeCart(id, amount, new CartUpdateCallback(this));
    }

    public void deleteGoods(List<String> ids) {
        this.presenterView.onFinish();
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append(id);
            sb.append(",");
        }
        // Drops the trailing comma, so ["3","8"] gives "3,8". ids must be non-empty, because an
        // empty builder makes deleteCharAt(-1) throw.
        sb.deleteCharAt(sb.length() - 1);
        LogUtils.logError("删除----->" + sb.toString());
        PurchaseRepository.getInstance().deleteCart(sb.toString(), new CartDeleteCallback(this));
    }

    /**
     * Asks the view to confirm deleting the selected goods. Stops at the first selected item; the
     * toast shows only when no item in any group is selected.
     */
    public void confirmDeleteSelected(List<List<CarBean.UseBean>> data) {
        for (List<CarBean.UseBean> group : data) {
            for (CarBean.UseBean utility : group) {
                if (utility.isSel()) {
                    ((CartView) this.presenterView).hideLoading();
                    return;
                }
            }
        }
        ToastUtils.showLong(App.getStringRes(R.string.car_is_has_sel));
    }

    public void settleSelectedGoods(int emptyFlag, List<List<CarBean.UseBean>> data) {
        // An emptyFlag of 0 or a null data list stops with a toast before the view is notified.
        if (emptyFlag == 0 || data == null) {
            ToastUtils.showLong(App.getStringRes(R.string.car_not_sel_goods));
            return;
        }
        this.presenterView.onFinish();
        StringBuilder sb = new StringBuilder();
        for (List<CarBean.UseBean> group : data) {
            for (CarBean.UseBean utility : group) {
                if (utility.isSel()) {
                    sb.append(utility.getId());
                    sb.append(",");
                }
            }
        }
        // At least one item must be selected, since an empty builder makes deleteCharAt(-1) throw.
        // Selected ids 4 and 9 give "4,9".
        sb.deleteCharAt(sb.length() - 1);
        PurchaseRepository.getInstance().settleCart(sb.toString(), new CartSettleCallback(this));
    }

    public void collectGoods(String id) {
        this.presenterView.onFinish();
        PurchaseRepository.getInstance().toggleFavorite(id, new CartMessageCallback(this));
    }

    /**
     * Requests one page of recommendations; the reply goes to showComment and errors go to
     * showEmpty.
     */
    public void loadRecommend(int page) {
        PurchaseRepository.getInstance().loadRecommend(page, new CartCommentCallback(this));
    }
}
