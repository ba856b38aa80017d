/*
 * Main thread step of a parts search: PartsSearchTask posts it, and it hands that task's results
 * to the owning presenter's view through showGoodsParts.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.goodsmodule.view.GoodsPartsView;

import java.util.ArrayList;

final class PartsSearchResultTask implements Runnable {
    final PartsSearchTask task;
    final ArrayList results;

    PartsSearchResultTask(PartsSearchTask task, ArrayList results) {
        this.task = task;
        this.results = results;
    }

    @Override
    public final void run() {
        task.presenter.presenterView.showGoodsParts(results);
    }
}
