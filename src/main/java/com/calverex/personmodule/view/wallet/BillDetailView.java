/*
 * ResultView contract for BillDetailBean results, with nothing added.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.BillDetailBean;

public interface BillDetailView extends ResultView<BillDetailBean> {
}
