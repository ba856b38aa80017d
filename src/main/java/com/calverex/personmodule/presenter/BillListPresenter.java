/*
 * Presenter that pages through bills filtered by type and month via PersonRepository, with
 * BillListCallback delivering each page to the view.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.BillListView;

public final class BillListPresenter extends BasePresenter<BillListView> {

    // the start state is only shown for the first request
    private boolean firstLoad = true;

    public BillListPresenter(BillListView presenterView) {
        super(presenterView);
    }

    /**
     * firstLoad is never set back to true, so only the first call on this instance signals the
     * start. Loading pages 1 then 2 gives one onRequestStart, and a later reload of page 1 gives
     * none.
     */
    public final void getBillList(String type, String month, int page) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        }
        PersonRepository.getInstance().getBillList(type, month, page, new BillListCallback(this));
    }


}
