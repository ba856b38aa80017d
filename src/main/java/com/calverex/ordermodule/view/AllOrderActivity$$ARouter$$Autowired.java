/*
 * Fills AllOrderActivity's @Autowired index field. inject casts the target and reads the "index"
 * int extra from its launch Intent. When the extra is absent, getIntExtra returns the field's
 * current value, so the field stays as it was.
 */
package com.calverex.ordermodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetches ARouter's SerializationService; only int extras are read below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AllOrderActivity substitute = (AllOrderActivity)target;
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
  }
}
