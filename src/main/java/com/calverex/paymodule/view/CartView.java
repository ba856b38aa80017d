/*
 * Callback contract for the cart screen. Besides the CarBean result from ResultView, it receives
 * the cart as a list of lists of UseBean, the results of delete, update, settle and comment
 * requests, and loading and empty-state toggles.
 */
package com.calverex.paymodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.paymodule.data.bean.CarBean;

import java.util.List;

public interface CartView extends ResultView<CarBean> {

	void showCartList(List<List<CarBean.UseBean>> useBeanList);

	void onDeleteResult(BaseBean<String> baseBean);

	void onUpdateResult(BaseBean<String> baseBean);

	void showSettle(BaseBean<SettleBean> result);

	void showComment(BaseBean<CommentBean> result);

	void showLoading();

	void hideLoading();

	void showEmpty();
}
