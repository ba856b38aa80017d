/*
 * ARouter injector that copies launch extras into OrderDetailsActivity: "id" becomes orderId and
 * "is_sale" becomes isSale.
 */
package com.calverex.ordermodule.view.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailsActivity substitute = (OrderDetailsActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("id");
    // A missing "is_sale" extra keeps the field's current value, because that value is passed as
    // the default.
    substitute.isSale = substitute.getIntent().getBooleanExtra("is_sale", substitute.isSale);
  }
}
