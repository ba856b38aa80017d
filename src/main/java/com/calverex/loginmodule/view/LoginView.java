/*
 * Login screen contract: a ResultView whose result is a LoginBean, with no added methods.
 */
package com.calverex.loginmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.loginmodule.data.bean.LoginBean;

public interface LoginView extends ResultView<LoginBean> {

}
