/*
 * Runs the purchase cart screen: it loads the cart, changes one item's quantity, deletes items and
 * settles the selected ones. Each action goes through PurchaseRepository with a callback that
 * reports to the PurchaseListView. selectedIds and itemCount are package-visible so that
 * PurchaseCartCallback can read the selection and store the item count after each load.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ToastUtils;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.data.bean.PurchaseListBean;
import com.calverex.paymodule.view.purchase.PurchaseListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PurchaseCartPresenter extends BasePresenter<PurchaseListView> {

    /**
     * Ids to mark as selected when the cart loads. A non-null list passed in is kept by reference,
     * so changes the caller makes later show up on the next loadCart.
     */
    final List<String> selectedIds;
    int itemCount = 0;
    private boolean firstLoad;

    public PurchaseCartPresenter(PurchaseListView presenterView, List<String> selectedIds) {
        super(presenterView);
        this.selectedIds = selectedIds == null ? new ArrayList<String>() : selectedIds;
    }

    /**
     * Keeps itemCount from going below zero; the next cart load overwrites it.
     */
    public void decrementItemCount() {
        itemCount--;
        if (itemCount <= 0) {
            itemCount = 0;
        }
    }

    public int getItemCount() {
        return itemCount;
    }

    public void loadCart() {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        }
        PurchaseRepository.getInstance()
                .loadPurchaseCart(new PurchaseCartCallback(this));
    }

    //增减商城购物车数量
    public void changeAmount(boolean increase, PurchaseListBean.UseBean item) {
        try {
            // The new amount is the current one plus or minus one, with no bound, so decreasing an
            // amount of 1 sends 0. It goes out as a one-element batch through the same
            // storeCartBatch call that is used to add goods.
            int number = item.getAmount();
            if (increase) {
                number++;
            } else {
                number--;
            }
            JSONArray skus = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("id", item.getId());
            object.put("amount", number);
            skus.put(object);
            presenterView.onFinish();
            PurchaseRepository.getInstance()
                    .storeCartBatch(skus, new PurchaseAmountCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            presenterView.hideLoading();
        }
    }

    //检测选中
    public void ensureSelected(List<PurchaseListBean.UseBean> use) {
        // Stops at the first selected item and calls showEmptyView; the hint toast appears only
        // when no item is selected.
        for (int i = 0; i < use.size(); i++) {
            PurchaseListBean.UseBean useBean = use.get(i);
            if (useBean.isSel()) {
                presenterView.showEmptyView();
                return;
            }
        }
        ToastUtils.showLong(App.getStringRes(R.string.car_is_has_sel));
    }

    //删除购物车商品
    public void deleteItems(final List<String> ids, final boolean removeAll) {
        presenterView.onFinish();
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            builder.append(id).append(",");
        }
        // Removes the trailing comma, so "3" and "7" become "3,7". An empty ids list makes
        // deleteCharAt(-1) throw.
        builder.deleteCharAt(builder.length() - 1);
        PurchaseRepository.getInstance()
                .deletePurchaseCart(builder.toString(), new PurchaseDeleteCallback(this, removeAll));
    }

    public void settleSelected(int numOfSel, List<PurchaseListBean.UseBean> useBean) {
        if (numOfSel == 0 || useBean == null) {
            ToastUtils.showLong(App.getStringRes(R.string.car_not_sel_goods));
        } else {
            /*ids to string，*/
            presenterView.onFinish();
            StringBuilder builder = new StringBuilder();
            for (PurchaseListBean.UseBean item : useBean) {
                if (item.isSel()) {
                    builder.append(item.getId()).append(",");
                }
            }
            // Same comma trimming as in deleteItems. If numOfSel is nonzero but no item has isSel
            // set, the builder is empty and this call throws.
            builder.deleteCharAt(builder.length() - 1);
            PurchaseRepository.getInstance()
                    .settlePurchaseCart(builder.toString(), new PurchaseSettleCallback(this));
        }
    }
}
