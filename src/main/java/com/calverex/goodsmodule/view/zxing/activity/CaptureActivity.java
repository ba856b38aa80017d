package com.calverex.goodsmodule.view.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.common.base.BaseActivity;
import com.calverex.goodsmodule.R;

/**
 * Scan screen: the camera preview with the viewfinder over it.
 */
public class CaptureActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_capture_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View v) {
    }
}
