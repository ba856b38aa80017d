/*
 * Confirm handler for removing a distributor. Cancel does nothing; confirm asks the presenter to
 * remove the activity's selectedItem by its id, so selectedItem must be non-null by then.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.widget.popup.TipPopup;

final class DistributorRefreshListener implements TipPopup.TipListener {

    final DistributorListActivity activity;

    DistributorRefreshListener(DistributorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        activity.presenter.removeDistributor(activity.selectedItem.getId());
    }
}
