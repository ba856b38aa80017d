/*
 * Result callback contract for WalletInfoBean payloads, adding no methods.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.WalletInfoBean;

public interface WalletView extends ResultView<WalletInfoBean> {}
