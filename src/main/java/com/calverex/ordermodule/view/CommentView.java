/*
 * Declares the callbacks of the comment screen: comment data through ResultView plus a pay-success
 * result.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.CommentBean;
import com.calverex.ordermodule.data.bean.PaySuccessBean;

public interface CommentView extends ResultView<CommentBean> {
    void showPaySuccess(BaseBean<PaySuccessBean> paySuccessBeanBaseBean);
}
