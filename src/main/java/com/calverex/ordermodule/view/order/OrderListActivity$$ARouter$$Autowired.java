/*
 * ARouter injector for OrderListActivity that sets isSale from the "is_sale" extra and index from
 * the "index" extra.
 */
package com.calverex.ordermodule.view.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListActivity substitute = (OrderListActivity)target;
    substitute.isSale = substitute.getIntent().getBooleanExtra("is_sale", substitute.isSale);
    // Both reads fall back to the field's current value when the extra is absent, so an absent
    // extra overwrites nothing.
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
  }
}
