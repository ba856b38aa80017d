/*
 * Drives the purchase settlement screen in three parts. It maps the settle list state to a view
 * call, turns the chosen goods and address into the order request whose reply starts the
 * PurchaseOrderCallback chain, and works out the install fee from the goods marked for installing.
 * Money is handled as decimal strings through DecimalUtils.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.common.bean.AddressBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.util.DecimalUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.data.bean.PurchaseSettleBean;
import com.calverex.paymodule.view.purchase.PayView;

import java.util.List;

public final class PurchaseSettlePresenter extends BasePresenter<PayView> {
    public PurchaseSettlePresenter(PayView v) {
        super(v);
    }

    /**
     * Checks run in this order: no usable goods calls showLoading even when invalid goods exist,
     * any invalid goods then call hideLoading, and otherwise onRetry runs.
     */
    public void checkSettleStatus(PurchaseSettleBean result) {
        PurchaseSettleBean.ListBean data = result.getList();
        if (data.getUse().size() == 0) {
            this.presenterView.showLoading();
        } else if (data.getInvalid().size() > 0) {
            this.presenterView.hideLoading();
        } else {
            this.presenterView.onRetry();
        }
    }

    public void submitPurchaseOrder(List<PurchaseSettleBean.ListBean.UseBean> purchaseSettleBean, AddressBean.ListBean addressListBean, String remarksProxy, boolean selected) {
        // Stops with a toast before the view is told anything when no address is chosen.
        if (addressListBean == null) {
            ToastUtils.showLong("请选择收货地址");
            return;
        }
        String addressId = addressListBean.getId();
        StringBuilder stringBuilderRef = new StringBuilder();
        StringBuilder installListStringBuilder = new StringBuilder();
        for (PurchaseSettleBean.ListBean.UseBean goodsBean : purchaseSettleBean) {
            // Every item goes into the id list, and only installed items also go into the install
            // list.
            stringBuilderRef.append(goodsBean.getId()).append(",");
            if (goodsBean.isInstalled()) {
                installListStringBuilder.append(goodsBean.getId()).append(",");
            }
        }
        // Guarded so an empty goods list sends an empty string instead of failing on
        // deleteCharAt(-1).
        if (stringBuilderRef.length() > 0) {
            stringBuilderRef.deleteCharAt(stringBuilderRef.length() - 1);
        }
        // Drops the trailing comma, so install ids 3 and 5 give "3,5".
        if (installListStringBuilder.length() > 1) {
            installListStringBuilder.deleteCharAt(installListStringBuilder.length() - 1);
        }
        String useInstalled = "0";
        if (selected) {
            useInstalled = "1";
        }
        // onFinish runs only after the address check has passed, just before the request.
        this.presenterView.onFinish();
        PurchaseRepository.getInstance().createPurchaseOrder(stringBuilderRef.toString(), addressId, "2", "", remarksProxy, useInstalled, installListStringBuilder.toString(), new PurchaseOrderCallback(this));
    }

    /**
     * Sums price times amount over the installed goods and reports the count and fee to the view's
     * onPayError. Nothing is reported when the settle data has no install rule.
     */
    public void calculateInstallAmount(PurchaseSettleBean purchaseSettleBean, final List<PurchaseSettleBean.ListBean.UseBean> usableListBean) {
        int installCount = 0;
        String goodsTotalPrice = "0.00";
        SettleBean.InstallBean installBean = purchaseSettleBean.getInstall();
        if (purchaseSettleBean.getInstall() != null) {
            for (PurchaseSettleBean.ListBean.UseBean goodsBean : usableListBean) {
                if (goodsBean.isInstalled()) {
                    installCount++;
                    goodsTotalPrice = DecimalUtils.add2(goodsTotalPrice, DecimalUtils.multiply2(goodsBean.getPrice() + "", goodsBean.getAmount() + ""));
                }
            }
            String installPrice = "0.00";
            // With no installed goods the fee stays "0.00", but it is still reported to the view.
            if (installCount > 0) {
                // A total below lowest takes the fixed minimum; otherwise the fee is total times
                // rate over 100. With lowest 200, goods of 2 × 30 and 1 × 40 total 100.00, so the
                // minimum applies. With a total of 300 and a rate of 5, the fee is 15. A total
                // equal to lowest uses the rate.
                if (DecimalUtils.isGreaterThan(installBean.getLowest(), goodsTotalPrice)) {
                    installPrice = installBean.getMin();
                } else {
                    installPrice = DecimalUtils.divide2(DecimalUtils.multiply2(goodsTotalPrice, installBean.getRate()), "100");
                }
            }
            this.presenterView.onPayError(installCount, installPrice);
        }
    }
}
