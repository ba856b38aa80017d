/*
 * Copies the launching intent's extras into a PayConfirmActivity by key. Each boolean keeps its
 * current field value when its extra is absent, while data becomes null without a "data" extra. On
 * each inject call the router's SerializationService is looked up and stored in a field.
 */
package com.calverex.paymodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.bean.PayDataBean;

public class PayConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a PayConfirmActivity, or the cast fails.
    PayConfirmActivity substitute = (PayConfirmActivity)target;
    substitute.fromTradition = substitute.getIntent().getBooleanExtra("from_tradition", substitute.fromTradition);
    substitute.data = (com.calverex.common.bean.PayDataBean) substitute.getIntent().getSerializableExtra("data");
    substitute.fromOrder = substitute.getIntent().getBooleanExtra("from_order", substitute.fromOrder);
    substitute.refreshNum = substitute.getIntent().getBooleanExtra("refresh_num", substitute.refreshNum);
    substitute.fromDetails = substitute.getIntent().getBooleanExtra("from_details", substitute.fromDetails);
  }
}
