/*
 * Loads VIP data for an id and type. Every call first calls the view's onFinish, with no
 * first-load flag, and the reply returns through VipLoadCallback.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.VipView;

public final class VipPresenter extends BasePresenter<VipView> {
	final VipView view = presenterView;
	public VipPresenter(VipView view) {
		super(view);
	}

	public void loadVip(String currentId, int type) {
		view.onFinish();
		PersonRepository.getInstance()
				.getVip(currentId, type, new VipLoadCallback(this));
	}
}
