/*
 * Confirms the removal of one collected item by asking the screen's presenter to delete the entry,
 * using the id of the bean given at construction.
 */
package com.calverex.personmodule.view;

import com.calverex.common.widget.dialog.TipsDialog;
import com.calverex.personmodule.data.bean.CollectInfoBean;

final class CollectRemoveListener implements TipsDialog.Listener {
    final CollectInfoBean.ListBean bean;
    final MyCollectActivity activity;
    CollectRemoveListener(MyCollectActivity myCollectActivity, CollectInfoBean.ListBean listBean) {
        this.activity = myCollectActivity;
        this.bean = listBean;
    }

    @Override
    public void onConfirm() {
        activity.presenter.deleteCollect(bean.getId());
    }
}
