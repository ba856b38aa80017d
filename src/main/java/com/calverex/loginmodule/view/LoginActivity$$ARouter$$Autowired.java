/*
 * Copies the "refresh" intent extra into LoginActivity.refresh. When the extra is absent, the
 * field keeps its current value, because that value is passed as the default.
 */
package com.calverex.loginmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.refresh = substitute.getIntent().getBooleanExtra("refresh", substitute.refresh);
  }
}
