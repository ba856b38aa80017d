/*
 * Result callback contract for SettleRecordBean payloads, plus hooks to show or hide the record
 * list.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.SettleRecordBean;

public interface SettleRecordView extends ResultView<SettleRecordBean> {
    public void showRecords();
    public void hideRecords();
}
