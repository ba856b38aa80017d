/*
 * Loads a page of subsidy data for an id and type. The first call shows the request-start state,
 * and each later call calls onFinish instead.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.SubsidyView;

public final class SubsidyPresenter extends BasePresenter<SubsidyView> {
	final SubsidyView view = presenterView;
	private boolean firstLoad = true;
	public SubsidyPresenter(SubsidyView view) {
		super(view);
	}

	public void loadSubsidy(String currentId, String type, int page) {
		if (firstLoad) {
			view.onRequestStart();
			firstLoad = false;
		} else {
			view.onFinish();
		}
		PersonRepository.getInstance()
				.getSubsidy(currentId, type, page, new SubsidyLoadCallback(this));
	}
}
