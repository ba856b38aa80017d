/*
 * String-result ResultView plus onCodeResult, which receives a BaseBean wrapping a String.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;

public interface PayPwdResultView extends ResultView<String> {
    void onCodeResult(BaseBean<String> baseBean);
}
