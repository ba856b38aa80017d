/*
 * Fetches pages of distributors and removes single distributors, both through the repository, with
 * callbacks that report to the same list view.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.DistributorListView;

public final class DistributorListPresenter extends BasePresenter<DistributorListView> {

    /**
     * True until the first fetch, so only that fetch calls onRequestStart; later pages and
     * refreshes load without it.
     */
    private boolean firstLoad = true;

    public DistributorListPresenter(DistributorListView view) { super(view); }

    public final void fetchDistributorList(String t, int p) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        }
        PersonRepository.getInstance().getDistributorList(t, p, new DistributorListCallback(this));
    }

    public final void removeDistributor(String i) {
        // onFinish is called on the view before the removal request goes out.
        presenterView.onFinish();
        PersonRepository.getInstance().removeDistributor(i, new DistributorRemoveCallback(this));
    }
}
