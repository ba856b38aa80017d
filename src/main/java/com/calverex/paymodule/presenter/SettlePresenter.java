/*
 * Drives the checkout screen: it maps the settle list state to a view call, splits coupons by
 * state into two public lists, computes the install fee, and validates and submits the order.
 * submitOrder takes one of two routes, preOrder for one mode and createOrder otherwise. Both
 * callbacks report the generated order and then load payment data by trade id into
 * SettlePayDataCallback.
 */
package com.calverex.paymodule.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.util.DecimalUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.view.PayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算
 */
public final class SettlePresenter extends BasePresenter<PayView> {
    /**
     * Both lists are null until filterCoupons runs, and each call replaces them with new lists.
     */
    public List<SettleBean.CouponBean> usableCoupons;
    public List<SettleBean.CouponBean> unusableCoupons;

    public SettlePresenter(PayView v) {
        super(v);
    }

    /**
     * No usable goods calls hideLoading even if invalid goods exist. Otherwise any invalid goods
     * call showEmpty, and a list with only usable goods calls goToOrderList.
     */
    public void checkSettleStatus(SettleBean result) {
        SettleBean.ListBean data = result.getList();
        if (data.getUse().size() == 0) {
            this.presenterView.hideLoading();
        } else if (data.getInvalid().size() > 0) {
            this.presenterView.showEmpty();
        } else {
            this.presenterView.goToOrderList();
        }
    }

    public void submitOrder(String code, String mode, SettleBean settleBean, List<EditText> editTexts, String company, String describe, String remarks, boolean selected, List<SettleBean.ListBean.UseBean> usableList) {
        String command = "";
        // Only the first EditText is read, and a null or empty list sends an empty command.
        if (editTexts != null && editTexts.size() > 0) {
            command = editTexts.get(0).getText().toString();
        }
        String state = "0";
        if (selected) {
            state = "1";
        }
        // When mode equals "112", preOrder is sent right away, skipping the id lists and the
        // address, mode and company checks below.
        if ("112".equals(mode)) {
            this.presenterView.onFinish();
            PurchaseRepository.getInstance().preOrder(code, command, remarks, state, new SettleOrderBackupCallback(this));
            return;
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder installs = new StringBuilder();

        // Ids come from every group in the settle data, while install ids come from the separate
        // usableList argument.
        for (List<SettleBean.ListBean.UseBean> usable : settleBean.getList().getUse()) {
            for (SettleBean.ListBean.UseBean goodsBean : usable) {
                ids.append(goodsBean.getId()).append(",");
            }
        }
        // The builder stays empty when the use groups hold no items.
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        for (SettleBean.ListBean.UseBean goodsBean : usableList) {
            if (goodsBean.isInstalled()) {
                installs.append(goodsBean.getId()).append(",");
            }
        }
        // Drops the trailing comma once at least one install id was added, so ids 2 and 6 give
        // "2,6".
        if (installs.length() > 1) {
            installs.deleteCharAt(installs.length() - 1);
        }
        // Checks run address, then describe, then company. Each failure shows a toast, sets status
        // 1, 2 or 3 and sends nothing, so only the first failing check is reported.
        if (settleBean.getAddress() == null || settleBean.getAddress().size() == 0) {
            ToastUtils.showLong(App.getStringRes(R.string.car_input_receive_info));
            presenterView.showStatus(1);
            return;
        }
        // Only the first address in the settle data is used.
        String addressId = settleBean.getAddress().get(0).getId();
        if (TextUtils.isEmpty(describe)) {
            ToastUtils.showLong(App.getStringRes(R.string.car_please_istribution_mode_sel));
            presenterView.showStatus(2);
            return;
        }
        if (TextUtils.isEmpty(company)) {
            ToastUtils.showLong(App.getStringRes(R.string.car_please_istribution_company_sel));
            presenterView.showStatus(3);
            return;
        }
        presenterView.onFinish();
        // The id builder itself is passed here, while the install list goes as a String.
        PurchaseRepository.getInstance().createOrder(ids, addressId, command, company, describe, remarks, state, installs.toString(), new SettleOrderCallback(this));
    }

    public void filterCoupons(List<SettleBean.CouponBean> data) {
        // New lists are made on each call, so coupons from an earlier call are not kept.
        usableCoupons = new ArrayList<>();
        unusableCoupons = new ArrayList<>();
        if (data != null) {
            for (SettleBean.CouponBean couponBean : data) {
                // Only state 1 counts as usable; every other state goes to the unusable list.
                if (couponBean.getState() == 1) {
                    usableCoupons.add(couponBean);
                } else {
                    unusableCoupons.add(couponBean);
                }
            }
            // Called only for non-null data; a null list leaves both lists empty and the view
            // untouched.
            this.presenterView.showLoading();
        }
    }

    /**
     * Applies the same fee rule as the purchase screen and reports it through showPayError.
     * Installed goods' price times amount is summed; below lowest the fixed minimum applies, and
     * otherwise the fee is total × rate / 100. With lowest 50 and rate 10, installed goods
     * totalling 120 give a fee of 12. Without an install rule nothing is reported.
     */
    public void calculateInstallAmount(SettleBean result, final List<SettleBean.ListBean.UseBean> usableListBean) {
        int installCount = 0;
        String goodsTotalPrice = "0.00";
        SettleBean.InstallBean installBean = result.getInstall();
        if (result.getInstall() != null) {
            for (SettleBean.ListBean.UseBean goodsBean : usableListBean) {
                if (goodsBean.isInstalled()) {
                    installCount++;
                    goodsTotalPrice = DecimalUtils.add2(goodsTotalPrice, DecimalUtils.multiply2(goodsBean.getPrice() + "", goodsBean.getAmount() + ""));
                }
            }
            String installPrice = "0.00";
            // No installed goods report a count of 0 and a fee of "0.00".
            if (installCount > 0) {
                if (DecimalUtils.isGreaterThan(installBean.getLowest(), goodsTotalPrice)) {
                    installPrice = installBean.getMin();
                } else {
                    installPrice = DecimalUtils.divide2(DecimalUtils.multiply2(goodsTotalPrice, installBean.getRate()), "100");
                }
            }
            this.presenterView.showPayError(installCount, installPrice);
        }
    }
}
