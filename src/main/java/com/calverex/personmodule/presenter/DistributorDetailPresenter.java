/*
 * Loads one distributor's details by the given id. The view's onRequestStart is called first, then
 * the repository request is made with a callback that sends the outcome back to the same view.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.DistributorDetailView;

public final class DistributorDetailPresenter extends BasePresenter<DistributorDetailView> {

    public DistributorDetailPresenter(DistributorDetailView view) { super(view); }

    public final void fetchDistributorDetail(String i) {
        presenterView.onRequestStart();
        PersonRepository.getInstance().getDistributorDetail(i, new DistributorDetailCallback(this));
    }
}
