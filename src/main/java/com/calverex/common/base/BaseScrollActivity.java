/*
 * Activity base that adds itself as a layout-change listener on the first child of the content
 * view on each resume, and on destroy removes the pending scroll runnable from the scroll view
 * when one is set. The focus and layout listener methods are left for subclasses to implement.
 */
package com.calverex.common.base;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseScrollActivity extends BaseActivity
	implements View.OnFocusChangeListener, View.OnLayoutChangeListener {
	private NestedScrollView scrollView;
	private boolean scrollEnabled = true;
	private Runnable scrollRunnable;

	@Override
	protected void onResume() {
		super.onResume();
		View container = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
		container.addOnLayoutChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (scrollView != null) {
			scrollView.removeCallbacks(scrollRunnable);
		}
	}

}
