/*
 * Injects ARouter parameters into a SettleRecordActivity: inject looks up the serialization
 * service, then copies the boolean intent extra "fromPush" into the field, keeping the field's
 * current value when the extra is absent.
 */
package com.calverex.personmodule.view.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettleRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettleRecordActivity substitute = (SettleRecordActivity)target;
    substitute.fromPush = substitute.getIntent().getBooleanExtra("fromPush", substitute.fromPush);
  }
}
