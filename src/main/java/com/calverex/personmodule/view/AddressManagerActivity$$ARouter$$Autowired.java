/*
 * Sets AddressManagerActivity.fromConfirm from the launching intent's "isFromConfirm" boolean
 * extra. When the extra is absent, the field's current value stays. The target must be an
 * AddressManagerActivity, or the cast throws.
 */
package com.calverex.personmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressManagerActivity substitute = (AddressManagerActivity)target;
    substitute.fromConfirm = substitute.getIntent().getBooleanExtra("isFromConfirm", substitute.fromConfirm);
  }
}
