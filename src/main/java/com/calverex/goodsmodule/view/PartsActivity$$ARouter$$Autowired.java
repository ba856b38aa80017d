/*
 * Sets PartsActivity.goodsId from the "id" string extra, and isNew from the "isNew" boolean extra.
 * isNew falls back to its current field value when the extra is absent.
 */
package com.calverex.goodsmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PartsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartsActivity substitute = (PartsActivity)target;
    substitute.goodsId = substitute.getIntent().getStringExtra("id");
    substitute.isNew = substitute.getIntent().getBooleanExtra("isNew", substitute.isNew);
  }
}
