/*
 * Host screen at /car/purchase. It reads an optional supplier id from the "id" extra and places a
 * PurchaseListFragment for that supplier into R.id.content. It loads no data itself and ignores
 * clicks.
 */
package com.calverex.paymodule.view.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.common.base.BaseActivity;
import com.calverex.paymodule.R;

@Route(path = "/car/purchase")
public class PurchaseListActivity extends BaseActivity {

	private String supplier = "";

	public static void start(Context context, String id) {
		Intent intent = new Intent(context, PurchaseListActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	@Override
	protected final void initView() {
		// A missing or empty extra leaves supplier as "", so newInstance always receives a
		// non-null string.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
			supplier = getIntent().getStringExtra("id");
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.car_activity;
	}

	@Override
	protected final void initData(final Bundle savedInstanceState) {
		PurchaseListFragment fragment = PurchaseListFragment.newInstance(supplier);
		// commitAllowingStateLoss lets the replace go through even after state has been saved, at
		// the cost that this change may be lost if the activity is restored.
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
	}

	@Override
	protected final View getLoadingTarget() {
		return null;
	}

	@Override
	protected final void loadData() {
	}

	@Override
	protected void onViewClick(View view) {
	}
}
