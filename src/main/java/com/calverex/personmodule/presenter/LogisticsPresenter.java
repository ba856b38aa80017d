/*
 * Loads and deletes logistics entries for the logistics management view. Only the first
 * loadLogistics call shows the request-start state, and later reloads go straight to the
 * repository.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.LogisticsManagerView;

public final class LogisticsPresenter extends BasePresenter<LogisticsManagerView> {
	final LogisticsManagerView view = presenterView;
	private boolean firstLoad = true;
	public LogisticsPresenter(LogisticsManagerView view) {
		super(view);
	}

	public void loadLogistics(String currentId) {
		if (firstLoad) {
			view.onRequestStart();
			firstLoad = false;
		}
		PersonRepository.getInstance()
				.getLogistics(currentId, new LogisticsLoadCallback(this));
	}

	public void deleteLogistics(String deleteId) {
		// Delete replies go to LogisticsDeleteCallback, which is separate from the load callback.
		view.onFinish();
		PersonRepository.getInstance()
				.deleteLogistics(deleteId, new LogisticsDeleteCallback(this));
	}
}
