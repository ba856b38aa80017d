/*
 * Popup listener that deletes one logistics entry through the activity's presenter.
 */
package com.calverex.personmodule.view;

import com.calverex.common.widget.popup.TipPopup;
import com.calverex.personmodule.data.bean.LogisticsBean;

final class LogisticsDeleteConfirmListener implements TipPopup.TipListener {

    final LogisticsManagerActivity activity;
    final LogisticsBean.ListBean bean;

    LogisticsDeleteConfirmListener(LogisticsManagerActivity logisticsManagerActivity, LogisticsBean.ListBean listBean) {
        activity = logisticsManagerActivity;
        bean = listBean;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onConfirm() {
        // Uses the id of the entry captured at construction.
        activity.logisticsPresenter.deleteLogistics(bean.getId());
    }
}
