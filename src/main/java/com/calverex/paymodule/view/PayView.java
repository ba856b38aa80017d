/*
 * Callbacks for the payment screen. It receives a PayDataBean result, the generated order, an
 * integer status, payment errors by code and description, and loading and empty states. It can
 * also leave to the order list or end the payment.
 */
package com.calverex.paymodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.PayDataBean;
import com.calverex.paymodule.data.bean.GenerateOrderBean;

public interface PayView extends ResultView<PayDataBean> {

	void onOrderGenerated(BaseBean<GenerateOrderBean> baseBean);

	void showStatus(int status);

	void showPayError(int code, String desc);

	void showLoading();

	void hideLoading();

	void showEmpty();

	void goToOrderList();

	void finishPay();
}
