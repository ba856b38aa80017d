package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.WaitSettleBean;

/**
 * Result view for the pending-settlement list.
 */
public interface WaitSettleView extends ResultView<WaitSettleBean> {}
