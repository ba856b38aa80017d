/*
 * Extends the WillCashBean result callbacks with separate withdrawal outcomes: error and success
 * receive the string response, and finished takes no arguments.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.WillCashBean;

public interface WillCashView extends ResultView<WillCashBean> {

    public void onCashError(BaseBean<String> data);
    public void onCashFinished();
    public void onCashSucceeded(BaseBean<String> data);
}
