/*
 * Passes a page of goods comments requested by GoodsDetailsPresenter.loadEvaluations unchanged to
 * the details view's showEvaluateResult. Any error message and code go to the view's onError.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.GoodsEvaluateBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.view.GoodsDetailsView;

final class EvaluateCallback implements NetworkCallback<GoodsEvaluateBean> {

    final GoodsDetailsPresenter presenter;

    EvaluateCallback(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<GoodsEvaluateBean> response) {
        ((GoodsDetailsView) presenter.presenterView).showEvaluateResult(response);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsDetailsView) presenter.presenterView).onError(errorMsg, code);
    }

}
