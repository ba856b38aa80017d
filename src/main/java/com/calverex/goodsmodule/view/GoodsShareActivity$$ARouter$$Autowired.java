/*
 * Copies the three serializable extras "sku_bean", "bean" and "params_bean" from the target
 * GoodsShareActivity's launch intent into its skuBean, goodsDetailsBean and paramsBean fields. The
 * keys match both the activity's @Autowired names and the keys its start method writes.
 */
package com.calverex.goodsmodule.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.ParamsBean;
import com.calverex.common.bean.SkuBean;

public class GoodsShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject call, before the cast, so a target
    // that is not a GoodsShareActivity fails only after this lookup.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsShareActivity substitute = (GoodsShareActivity)target;
    substitute.skuBean = (SkuBean) substitute.getIntent().getSerializableExtra("sku_bean");
    substitute.goodsDetailsBean = (GoodsDetailsBean) substitute.getIntent().getSerializableExtra("bean");
    substitute.paramsBean = (ParamsBean) substitute.getIntent().getSerializableExtra("params_bean");
  }
}
