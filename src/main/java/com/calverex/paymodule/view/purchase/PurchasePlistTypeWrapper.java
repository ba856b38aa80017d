/*
 * Fixes ARouter's TypeWrapper to List<String>, so the full generic type survives erasure and can
 * be read at runtime through the superclass.
 */
package com.calverex.paymodule.view.purchase;

import com.alibaba.android.arouter.facade.model.TypeWrapper;

import java.util.List;

/**
 * TypeWrapper 中添加泛型不丢失
 */
class PurchasePlistTypeWrapper extends TypeWrapper<List<String>> {
    final PurchasePlistActivity$$ARouter$$Autowired autowiredHolder;

    PurchasePlistTypeWrapper(PurchasePlistActivity$$ARouter$$Autowired autowiredHolder) {
        this.autowiredHolder = autowiredHolder;
    }
}
