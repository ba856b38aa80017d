/*
 * Loads an audit order and submits the chosen shipping method and address for it, with
 * AuditDetailCallback and AuditSubmitCallback passing the server replies back to the view.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.data.bean.AuditOrderBean;
import com.calverex.ordermodule.view.AuditOrderView;

public final class AuditOrderPresenter extends BasePresenter<AuditOrderView> {

    public AuditOrderPresenter(AuditOrderView view) {
        super(view);
    }

    public final void loadAuditOrder(String orderAuditForm) {
        presenterView.onRequestStart();
        OrderDataManager.getInstance().getAuditOrder(orderAuditForm, new AuditDetailCallback(this));
    }

    public final void submitAudit(String auditFormId, AuditOrderBean.ShipsBean shipsBean, AuditOrderBean.AddressBean addressBean, boolean requireAddress, boolean requireShips) {
        String shipsId = "";
        String shipsType = "";
        String addressId = "";
        // Ids are taken only when both beans are present; otherwise a missing bean that is
        // required stops the submit, with shipping checked first, e.g. both missing and both
        // required gives showAuditStatus(1). With nothing required, the request goes out with all
        // three ids empty.
        if (shipsBean != null && addressBean != null) {
            shipsId = shipsBean.getId();
            shipsType = shipsBean.getType();
            addressId = addressBean.getId();
        } else {
            if (shipsBean == null && requireShips) {
                presenterView.showAuditStatus(1);
                return;
            }
            if (addressBean == null && requireAddress) {
                presenterView.showAuditStatus(0);
                return;
            }
        }
        presenterView.onFinish();
        OrderDataManager.getInstance().saveManageAudit(auditFormId, shipsId, shipsType, addressId, new AuditSubmitCallback(this));
    }
}
