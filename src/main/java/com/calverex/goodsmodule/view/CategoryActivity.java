/*
 * Screen that hosts a single ClassifyFragment in R.id.content, created and attached when the base
 * class runs initData; it takes no intent extras.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.common.base.BaseActivity;
import com.calverex.goodsmodule.R;

public class CategoryActivity extends BaseActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.goods_category_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        ClassifyFragment fragment = ClassifyFragment.newInstance();
        // replace removes whatever sits in R.id.content first, and commitAllowingStateLoss lets
        // the commit go ahead even after state has been saved, at the price of the transaction not
        // being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected void onViewClick(View v) {

    }
}
