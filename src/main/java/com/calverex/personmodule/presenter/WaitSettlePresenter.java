/*
 * Loads one page of pending settlements for an id. Each call first calls the view's onFinish, and
 * the reply returns through WaitSettleLoadCallback.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.WaitSettleView;

public final class WaitSettlePresenter extends BasePresenter<WaitSettleView> {
	final WaitSettleView view = presenterView;
	public WaitSettlePresenter(WaitSettleView view) {
		super(view);
	}

	public void loadWaitSettle(String currentId, int page) {
		view.onFinish();
		PersonRepository.getInstance()
				.getWaitSettle(currentId, page, new WaitSettleLoadCallback(this));
	}
}
