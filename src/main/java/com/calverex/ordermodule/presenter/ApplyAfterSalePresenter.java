/*
 * Drives the after-sale application screen through three independent requests, each handing its
 * reply to the view through a callback in this package. A failed form load reaches the view with
 * code 1 and a failed image upload with code 2. A failed submission keeps the server's own code,
 * so the view can tell which step failed from the code alone.
 */
package com.calverex.ordermodule.presenter;

import android.text.TextUtils;

import com.calverex.common.api.SystemRepository;
import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.ApplyAfterSaleView;

/**
 * Presenter for the after-sale application screen: form load, image upload and the final
 * request.
 */
public final class ApplyAfterSalePresenter extends BasePresenter<ApplyAfterSaleView> {

    public ApplyAfterSalePresenter(ApplyAfterSaleView view) {
        super(view);
    }

    public final void loadApplyForm(String orderItemId, String returnOrdersId) {
        presenterView.onRequestStart();
        OrderDataManager.getInstance()
                .addAfterSaleService(orderItemId, returnOrdersId, new SubmitDraftCallback(this));
    }

    public final void uploadImage(String filePath) {
        presenterView.onFinish();
        SystemRepository.getInstance().uploadFile(filePath, new UploadImageCallback(this));
    }

    public final void submitApplication(String refundId, String refundMoney, String causeId,
                                        String causeDesc, String quantity, String images,
                                        String mobile) {
        // The cause is checked before the description, so when both are empty only the cause
        // prompt is shown; either empty value stops the method before any request is sent.
        if (TextUtils.isEmpty(causeId)) {
            ToastUtils.showLong(App.getStringRes(R.string.order_choose_apply_cause));
            presenterView.hideLoading();
            return;
        }
        if (TextUtils.isEmpty(causeDesc)) {
            ToastUtils.showLong(App.getStringRes(R.string.order_enter_after_sale_explain));
            return;
        }
        presenterView.onFinish();
        OrderDataManager.getInstance().submitAfterSaleRequest(refundId, refundMoney, causeId,
                causeDesc, quantity, images, mobile, new SubmitApplicationCallback(this));
    }
}
