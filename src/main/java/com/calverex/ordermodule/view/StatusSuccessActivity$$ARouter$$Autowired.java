/*
 * Fills StatusSuccessActivity's annotated fields from the extras of its launching intent, using
 * the key names given in the annotations. When an extra is missing, the boolean fields keep their
 * current values, while tradeId and orderStatus come back null.
 */
package com.calverex.ordermodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StatusSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StatusSuccessActivity substitute = (StatusSuccessActivity)target;
    substitute.fromTradition = substitute.getIntent().getBooleanExtra("from_tradition", substitute.fromTradition);
    substitute.tradeId = substitute.getIntent().getStringExtra("tradeId");
    substitute.orderStatus = substitute.getIntent().getStringExtra("order_status");
    substitute.fromOrder = substitute.getIntent().getBooleanExtra("from_order", substitute.fromOrder);
    substitute.fromDetails = substitute.getIntent().getBooleanExtra("from_details", substitute.fromDetails);
  }
}
