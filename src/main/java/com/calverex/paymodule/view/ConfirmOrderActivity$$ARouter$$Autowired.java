/*
 * Fills ConfirmOrderActivity's routed fields from the Intent that launched it. inject casts the
 * target, reads order_id and sale_type as strings, and reads data and settle_data as Serializable
 * extras cast to SettleBean and PreSellSettleBean.
 */
package com.calverex.paymodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.bean.PreSellSettleBean;
import com.calverex.common.bean.SettleBean;

public class ConfirmOrderActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ConfirmOrderActivity substitute = (ConfirmOrderActivity) target;
        substitute.orderId = substitute.getIntent().getStringExtra("order_id");
        substitute.saleType = substitute.getIntent().getStringExtra("sale_type");
        // A missing extra leaves the field null, while an extra of another Serializable type fails
        // this cast with a ClassCastException.
        substitute.settleBean = (SettleBean) substitute.getIntent().getSerializableExtra("data");
        substitute.preSellSettleBean = (PreSellSettleBean) substitute.getIntent().getSerializableExtra("settle_data");
    }
}
