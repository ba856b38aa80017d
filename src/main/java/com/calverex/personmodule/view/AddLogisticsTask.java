/*
 * Builds a shipping child entry from the id returned by the server and the name typed in the
 * activity. It posts the entry on the default EventBus with tag 3, then hides the loading dialog
 * and closes the activity.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.bean.IdBean;

import org.greenrobot.eventbus.EventBus;

final class AddLogisticsTask implements Runnable {

    final AddLogisticsActivity activity;
    final BaseBean bean;

    AddLogisticsTask(AddLogisticsActivity addLogisticsActivity, BaseBean baseBean) {
        activity = addLogisticsActivity;
        bean = baseBean;
    }

    @Override
    public final void run() {
        SettleBean.ShipBean.ChildBean childBean = new SettleBean.ShipBean.ChildBean();
        // The result of bean must be an IdBean, or this cast throws ClassCastException.
        childBean.setId(((IdBean) bean.getResult()).getId());
        childBean.setPrice("0.00");
        childBean.setType("3");
        childBean.setName(activity.nameInput.getText().toString());

        EventBus.getDefault().post(new TaggedValue(3, childBean));

        activity.hideLoadingDialog();
        activity.finish();
    }
}
