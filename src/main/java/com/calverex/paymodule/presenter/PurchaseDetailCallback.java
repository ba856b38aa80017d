/*
 * Builds the data for the goods detail screen from the detail response. The same skus JSON string
 * is parsed twice, once into SKU entries and once into spec groups, and the body is wrapped into a
 * full HTML page. All three go to PurchaseDetailView.showDetail together with the raw response.
 */
package com.calverex.paymodule.presenter;

import android.text.TextUtils;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.PurchaseDetailBean;
import com.calverex.paymodule.view.purchase.PurchaseDetailView;

import java.util.List;

final class PurchaseDetailCallback implements NetworkCallback<PurchaseDetailBean> {

    final PurchaseDetailPresenter presenter;

    PurchaseDetailCallback(PurchaseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<PurchaseDetailBean> bean) {
        PurchaseDetailBean detailBean = bean.getResult();
        String strSkus = detailBean.getSkus();
        List<SkuBean> skuBeans = PurchaseDetailPresenter.parseSkus(strSkus);
        List<SpecBean> specBeans = PurchaseDetailPresenter.parseSpecs(strSkus);
        // A null or empty body gives "" instead of a page. Otherwise the viewport meta fits the
        // page to the device width and the style caps images at the width of their container.
        String strHtml = TextUtils.isEmpty(detailBean.getBody()) ? "" : "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<title></title></head><body>" +
                detailBean.getBody() +
                "</body></html>";
        ((PurchaseDetailView) presenter.presenterView)
                .showDetail(bean, skuBeans, specBeans, strHtml);
    }

    @Override
    public void onError(String msg, int code) {
        ((PurchaseDetailView) presenter.presenterView).onError(msg, code);
    }
}
