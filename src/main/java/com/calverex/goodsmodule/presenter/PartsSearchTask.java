/*
 * Background search over the parts a PartsPresenter has loaded. It collects the parts whose title
 * contains the keyword, then those whose spec does, keeps one part per id, and posts the list to
 * the main thread through PartsSearchResultTask.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.App;
import com.calverex.goodsmodule.data.bean.GoodsPartsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PartsSearchTask implements Runnable {
    final PartsPresenter presenter;
    final String keyword;

    PartsSearchTask(PartsPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        // Matching is case-sensitive substring matching, and a part that matches in both title and
        // spec is added twice to this list.
        List<GoodsPartsBean.ListBean> searchList = new ArrayList<>();
        for (GoodsPartsBean.ListBean listBean : presenter.parts) {
            if (listBean.getTitle().contains(keyword)) {
                searchList.add(listBean);
            }
        }

        for (GoodsPartsBean.ListBean listBean : presenter.parts) {
            if (listBean.getSpec().contains(keyword)) {
                searchList.add(listBean);
            }
        }

        // The first entry for each id wins, so such duplicates collapse; the result order follows
        // the HashMap's values, not the title-then-spec order.
        Map<String, GoodsPartsBean.ListBean> resultMap = new HashMap<>();
        for (GoodsPartsBean.ListBean listBean : searchList) {
            if (!resultMap.containsKey(listBean.getId())) {
                resultMap.put(listBean.getId(), listBean);
            }
        }

        ArrayList<GoodsPartsBean.ListBean> resultList = new ArrayList<>(resultMap.values());

        // The view update is posted through App.mainHandler rather than called from this pool
        // thread.
        App.mainHandler.post(new PartsSearchResultTask(this, resultList));
    }
}
