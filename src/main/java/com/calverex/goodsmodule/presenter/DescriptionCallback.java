/*
 * Wraps the goods description HTML in a full page before the details view gets it through
 * showParamsResult. Errors go to onError.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.ParamsBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.view.GoodsDetailsView;

final class DescriptionCallback implements NetworkCallback<ParamsBean> {

    final GoodsDetailsPresenter presenter;

    DescriptionCallback(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<ParamsBean> response) {
        ParamsBean paramsBean = response.getResult();
        // The viewport meta tag and the img max-width rule make images shrink to the screen width
        // instead of overflowing it.
        String headTag = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style><title></title></head><body>";
        String footTag = "</body></html>";
        // The ParamsBean inside the response is changed in place, so the view gets the wrapped
        // body. A null body becomes the text "null" between the tags.
        paramsBean.setBody(headTag + paramsBean.getBody() + footTag);
        ((GoodsDetailsView) presenter.presenterView).showParamsResult(response);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsDetailsView) presenter.presenterView).onError(errorMsg, code);
    }

}
