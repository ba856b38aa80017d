/*
 * ResultView contract for BillListBean results, with no extra methods.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.BillListBean;

public interface BillListView extends ResultView<BillListBean> {
}
