/*
 * Loads and saves the stock warning setting. Loading calls onRequestStart on every call, and
 * saving calls onFinish before the request. The replies go to StockWarningListCallback and
 * StockWarningMessageCallback.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.view.warehouse.StockWarningView;

public final class StockWarningPresenter extends BasePresenter<StockWarningView> {
    public StockWarningPresenter(StockWarningView v) {
        super(v);
    }

    public void loadStockWarning() {
        // Unlike WarehousePresenter there is no first-load flag here, so onRequestStart runs on
        // each reload.
        this.presenterView.onRequestStart();
        PurchaseRepository.getInstance().loadStockWarning(new StockWarningListCallback(this));
    }

    /**
     * The text goes to saveWarning, and the reply arrives in StockWarningMessageCallback.
     */
    public void saveStockWarning(String warning) {
        this.presenterView.onFinish();
        PurchaseRepository.getInstance().saveWarning(warning, new StockWarningMessageCallback(this));
    }
}
