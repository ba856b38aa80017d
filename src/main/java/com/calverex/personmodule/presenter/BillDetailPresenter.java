/*
 * Presenter that loads one bill by id: it tells the view the request has started, then asks
 * PersonRepository for the detail with a BillDetailCallback bound to this presenter.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.BillDetailView;

public final class BillDetailPresenter extends BasePresenter<BillDetailView> {

    public BillDetailPresenter(BillDetailView presenterView) {
        super(presenterView);
    }

    public final void getBillDetail(String id) {
        presenterView.onRequestStart();
        PersonRepository.getInstance().getBillDetail(id, new BillDetailCallback(this));
    }

}
