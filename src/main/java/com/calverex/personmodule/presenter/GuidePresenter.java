/*
 * Loads a guide list and deletes entries through PersonRepository. The first load shows the
 * request-start state, and later loads call onFinish instead, as tracked by firstLoad.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.GuideView;

public final class GuidePresenter extends BasePresenter<GuideView> {
	final GuideView view = presenterView;
	private boolean firstLoad = true;
	public GuidePresenter(GuideView view) {
		super(view);
	}

	public void loadGuide(String currentId, int type) {
		if (firstLoad) {
			view.onRequestStart();
			firstLoad = false;
		} else {
			view.onFinish();
		}
		PersonRepository.getInstance()
				.getGuide(currentId, type, new GuideLoadCallback(this));
	}

	/**
	 * Deletion goes through deleteSalesman with the id as an int, and its reply goes to
	 * GuideConfirmCallback.
	 */
	public void deleteGuide(int id) {
		view.onFinish();
		PersonRepository.getInstance()
				.deleteSalesman(id, new GuideConfirmCallback(this));
	}
}
