/*
 * Starts the after-sale record requests through the OrderDataManager singleton and gives each one
 * a new callback holding this presenter, and the callback later reports to presenterView. Listing
 * calls onRequestStart once, while cancel and confirm-receipt call onFinish before every request.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.AfterSaleRecordView;

/**
 * Presenter for the after-sale record screen; each load forwards the data manager's result to the
 * view through a callback holding this presenter.
 */
public final class AfterSaleRecordPresenter extends BasePresenter<AfterSaleRecordView> {

    /**
     * True until the first loadAfterSales call and kept for the presenter's lifetime, so only a
     * new presenter calls onRequestStart again.
     */
    private boolean firstLoad = true;

    public AfterSaleRecordPresenter(AfterSaleRecordView view) {
        super(view);
    }

    public final void loadAfterSales(String afterSaleStatus, int pageNumber) {
        // onRequestStart is shown only on the first call, so later page loads skip it.
        if (firstLoad) {
            firstLoad = false;
            presenterView.onRequestStart();
        }
        OrderDataManager.getInstance().getAfterSaleRecords(afterSaleStatus, pageNumber,
                new AfterSaleRecordListCallback(this));
    }

    public final void cancelAfterSale(String afterSaleId) {
        // onFinish runs before the request is sent; if the request fails, the callback calls
        // hideLoading.
        presenterView.onFinish();
        OrderDataManager.getInstance().cancelAfterSale(afterSaleId, new AfterSaleRecordCancelCallback(this));
    }

    public final void confirmReceipt(String afterSaleId) {
        // Same order as cancelAfterSale: onFinish first, then the receive request with its own
        // callback.
        presenterView.onFinish();
        OrderDataManager.getInstance().receiveAfterSale(afterSaleId, new AfterSaleRecordReceiptCallback(this));
    }
}
