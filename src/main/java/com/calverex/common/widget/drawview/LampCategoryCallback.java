/*
 * Prepares the lamp category tree before the view sees it. Only the first category stays selected,
 * and each category's first child is marked selected. The first category's first child immediately
 * triggers loadLamps at page 1 with no query.
 */
package com.calverex.common.widget.drawview;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.LampCateBean;
import com.calverex.common.network.NetworkCallback;

import java.util.List;

final class LampCategoryCallback implements NetworkCallback<List<LampCateBean>> {
    final DrawViewPresenter presenter;

    LampCategoryCallback(DrawViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<List<LampCateBean>> data) {
        LampCateBean lampCateBean;
        List<LampCateBean> list = data.getResult();
        for (int i = 0; i < list.size(); i++) {
            lampCateBean = list.get(i);
            lampCateBean.setSelected(i == 0);
            List<LampCateBean.ChildsBean> childs = lampCateBean.getChilds();
            for (int j = 0; j < childs.size(); j++) {
                LampCateBean.ChildsBean childsBean = childs.get(j);
                if (j == 0) {
                    childsBean.setSelected(true);
                    if (i == 0) {
                        // Runs before showLampCategories, so the first lamp request is already out
                        // when the categories arrive. An empty list, or a first category without
                        // children, loads no lamps.
                        presenter.loadLamps(childsBean.getId(), 1, "");
                    }
                }
            }
        }
        presenter.presenterView.showLampCategories(data);
    }

    @Override
    public final void onFailure(String errorMsg, int type) {
        presenter.presenterView.onError(errorMsg, type);
    }
}
