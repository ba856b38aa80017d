/*
 * Activity base that adds the fullscreen window flag after BaseActivity's onCreate has set the
 * content view and started loading.
 */
package com.calverex.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

public abstract class BaseFullScreenActivity extends BaseActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
