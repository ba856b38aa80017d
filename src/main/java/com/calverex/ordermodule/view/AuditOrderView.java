/*
 * Declares the callbacks of the order audit screen: order data, the audit result and an integer
 * audit status.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.ordermodule.data.bean.AuditOrderBean;

public interface AuditOrderView extends ResultView<AuditOrderBean> {
    void showAuditResult(BaseBean<String> resultResponse);

    void showAuditStatus(int status);
}
