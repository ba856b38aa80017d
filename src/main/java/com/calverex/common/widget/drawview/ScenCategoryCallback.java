/*
 * Prepares the scene category tree before delivering it through onResult. Only the first category
 * stays selected, and each category's first child is marked selected. The first category's first
 * child starts loadScens at page 1.
 */
package com.calverex.common.widget.drawview;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.ScenCategoryBean;
import com.calverex.common.network.NetworkCallback;

import java.util.List;

final class ScenCategoryCallback implements NetworkCallback<ScenCategoryBean> {
    final DrawViewPresenter presenter;

    ScenCategoryCallback(DrawViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<ScenCategoryBean> t) {
        ScenCategoryBean.ListBean category;
        List<ScenCategoryBean.ListBean> list = t.getResult().getList();
        for (int i = 0; i < list.size(); i++) {
            category = list.get(i);
            category.setSelected(i == 0);
            List<ScenCategoryBean.ListBean.ChildsBean> childs = category.getChilds();
            for (int j = 0; j < childs.size(); j++) {
                ScenCategoryBean.ListBean.ChildsBean childsBean = childs.get(j);
                if (j == 0) {
                    childsBean.setSelected(true);
                    if (i == 0) {
                        // Issued before onResult, so the first scenes are already requested when
                        // the categories arrive. An empty list, or a first category without
                        // children, requests none.
                        presenter.loadScens(childsBean.getId(), 1);
                    }
                }
            }
        }
        presenter.presenterView.onResult(t);
    }

    @Override
    public final void onFailure(String errorMsg, int type) {
        presenter.presenterView.onError(errorMsg, type);
    }
}
