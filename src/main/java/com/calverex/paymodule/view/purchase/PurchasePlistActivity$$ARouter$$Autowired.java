/*
 * Resolves the registered SerializationService through ARouter and uses it to parse the "ids"
 * string extra of a PurchasePlistActivity intent into its selectIds list. Without that service it
 * only logs an error and leaves the field untouched.
 */
package com.calverex.paymodule.view.purchase;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class PurchasePlistActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PurchasePlistActivity substitute = (PurchasePlistActivity) target;
    if (null != serializationService) {
      // The type token from PurchasePlistTypeWrapper tells the parser which List type to build
      // from the extra's string form.
      substitute.selectIds = (List) serializationService.parseObject(substitute.getIntent().getStringExtra("ids"), new com.calverex.paymodule.view.purchase.PurchasePlistTypeWrapper(this).getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'selectIds' in class 'PurchasePlistActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
