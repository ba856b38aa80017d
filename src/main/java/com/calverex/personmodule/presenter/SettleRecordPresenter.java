/*
 * Loads settlement records by id and type, and cancels a record by its int id, each with its own
 * callback. Only the first load shows the request-start state.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.SettleRecordView;

public final class SettleRecordPresenter extends BasePresenter<SettleRecordView> {
	final SettleRecordView view = presenterView;
	/**
	 * The first loadSettleRecords call clears this flag, and cancelSettleRecord does not touch it.
	 */
	private boolean firstLoad = true;

	public SettleRecordPresenter(SettleRecordView view) {
		super(view);
	}

	public void loadSettleRecords(String currentId, int type) {
		if (firstLoad) {
			view.onRequestStart();
			firstLoad = false;
		}
		PersonRepository.getInstance()
				.getSettleRecord(currentId, type, new SettleRecordLoadCallback(this));
	}

	public void cancelSettleRecord(int recordId) {
		view.onFinish();
		PersonRepository.getInstance()
				.cancelSettleApply(recordId, new SettleRecordActionCallback(this));
	}
}
