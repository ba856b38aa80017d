/*
 * Declares the callbacks of the apply-after-sale screen: form data through ResultView, upload and
 * id results, and dismissal of loading.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.IdBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.ordermodule.data.bean.ApplyAfterSaleBean;

public interface ApplyAfterSaleView extends ResultView<ApplyAfterSaleBean> {

    void showUploadResult(BaseBean<UploadBean> response);

    void showIdResult(BaseBean<IdBean> response);

    void hideLoading();
}
