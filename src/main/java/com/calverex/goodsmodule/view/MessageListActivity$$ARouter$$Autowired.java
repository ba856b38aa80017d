/*
 * Sets MessageListActivity.fromPush from the "fromPush" boolean extra. The field's current value
 * is passed as the default, so a missing extra leaves it false unless it was set earlier.
 */
package com.calverex.goodsmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageListActivity substitute = (MessageListActivity)target;
    substitute.fromPush = substitute.getIntent().getBooleanExtra("fromPush", substitute.fromPush);
  }
}
