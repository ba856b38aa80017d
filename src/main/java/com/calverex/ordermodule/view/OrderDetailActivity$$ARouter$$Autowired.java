/*
 * Fills an OrderDetailActivity's routed fields from its launch intent: the "status" and "order_sn"
 * strings go to orderStatus and orderSn, and "fromPush" goes to fromPush, which keeps its current
 * value when the extra is absent.
 */
package com.calverex.ordermodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.orderStatus = substitute.getIntent().getStringExtra("status");
    substitute.orderSn = substitute.getIntent().getStringExtra("order_sn");
    substitute.fromPush = substitute.getIntent().getBooleanExtra("fromPush", substitute.fromPush);
  }
}
