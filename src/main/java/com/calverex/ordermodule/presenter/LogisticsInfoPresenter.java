/*
 * Requests logistics for one order item through the OrderDataManager singleton, passing the
 * forceRefresh flag given to the constructor. LogisticsInfoCallback then reports the result to the
 * view.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.LogisticsInfoView;

/**
 * Presenter for logistics info; the refresh flag is fixed at construction.
 */
public final class LogisticsInfoPresenter extends BasePresenter<LogisticsInfoView> {

    private boolean forceRefresh;

    public LogisticsInfoPresenter(LogisticsInfoView logisticsInfoView, boolean forceRefresh) {
        super(logisticsInfoView);
        this.forceRefresh = forceRefresh;
    }

    public final void loadLogistics(String orderItemId) {
        // onFinish is called before each request; the callback later reports through onResult or
        // onError.
        presenterView.onFinish();
        // The same forceRefresh value is sent on every call.
        OrderDataManager.getInstance().getLogisticsInfo(forceRefresh, orderItemId, new LogisticsInfoCallback(this));
    }
}
