/*
 * Registration contract: a ResultView over IdBean, plus tip messages and a code-sent notice.
 */
package com.calverex.loginmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.common.bean.IdBean;

public interface RegisterView extends ResultView<IdBean> {


    void showMessage(String msg);

    void onVerifyCodeSent();
}
