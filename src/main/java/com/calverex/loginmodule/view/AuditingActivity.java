/*
 * Shows a fixed screen built only from its layout: it loads no data, has no loading target and
 * ignores clicks. The static launch method opens it with a plain intent that carries no extras.
 */
package com.calverex.loginmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.common.base.BaseActivity;
import com.calverex.loginmodule.R;

public class AuditingActivity extends BaseActivity {
	public static void launch(Context context) {
		context.startActivity(new Intent(context, AuditingActivity.class));
	}

	@Override
	protected final void initView() {
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.login_auditing_activity;
	}

	@Override
	protected final void initData(Bundle savedInstanceState) {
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
