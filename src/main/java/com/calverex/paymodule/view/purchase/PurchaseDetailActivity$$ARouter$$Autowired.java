/*
 * ARouter injector for PurchaseDetailActivity. When ARouter injection runs on the activity, it
 * copies the "id" string extra from the launching intent into goodsId, the field marked
 * @Autowired(name = "id").
 */
package com.calverex.paymodule.view.purchase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PurchaseDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast assumes the target is a PurchaseDetailActivity; any other object throws
        // ClassCastException.
        PurchaseDetailActivity substitute = (PurchaseDetailActivity) target;
        substitute.goodsId = substitute.getIntent().getStringExtra("id");
    }
}
