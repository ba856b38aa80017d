/*
 * Drives the warehouse screen with three requests, each replying through its own callback to the
 * same view: a goods page query, the category filter and the stock warning. Only the stock warning
 * load uses firstLoad, so its onRequestStart runs once per presenter.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.view.warehouse.WarehouseView;

public final class WarehousePresenter extends BasePresenter<WarehouseView> {
    /**
     * Cleared by the first loadStockWarning; queryWarehouseGoods and loadGoodsFilter never read
     * it.
     */
    private boolean firstLoad = true;

    public WarehousePresenter(WarehouseView v) {
        super(v);
    }

    /**
     * No view call is made before this request, unlike the other two loads.
     */
    public void queryWarehouseGoods(int page, String orderBy, String sort, String categoryId, String keyword, String warning) {
        // the warning is only sent when the goods are ordered by stock
        String param = "";
        // Any other orderBy, including null, sends an empty string instead.
        if ("stock".equals(orderBy)) {
            param = warning;
        }
        PurchaseRepository.getInstance().loadWarehouse(page, orderBy, sort, categoryId, keyword, param, new WarehouseListCallback(this));
    }

    public void loadGoodsFilter() {
        this.presenterView.onFinish();
        PurchaseRepository.getInstance().loadCategories(new GoodsFilterCallback(this));
    }

    public void loadStockWarning() {
        if (this.firstLoad) {
            this.presenterView.onRequestStart();
            this.firstLoad = false;
        }
        PurchaseRepository.getInstance().loadStockWarning(new WarehouseStockCallback(this));
    }
}
