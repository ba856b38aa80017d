/*
 * Copies the "is_set" intent extra into SettingPayPwdActivity.isSet when inject is given that
 * activity. A SerializationService is looked up through ARouter, but only a plain boolean is read.
 */
package com.calverex.personmodule.view.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingPayPwdActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SettingPayPwdActivity substitute = (SettingPayPwdActivity)target;
        // The field's current value is the default, so a missing extra leaves isSet as it was
        // (false unless set earlier).
        substitute.isSet = substitute.getIntent().getBooleanExtra("is_set", substitute.isSet);
    }
}
