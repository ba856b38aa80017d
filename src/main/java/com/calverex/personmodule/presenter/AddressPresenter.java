/*
 * Drives the address management screen by loading addresses, deleting one or marking one as
 * default, each through PersonRepository with its own callback class. The firstLoad flag makes
 * only the first load show the request-start state.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.AddressManagerView;

public final class AddressPresenter extends BasePresenter<AddressManagerView> {
	/**
	 * Field initializers run after the super constructor returns, so this holds whatever
	 * presenterView was then.
	 */
	final AddressManagerView view = presenterView;
	/**
	 * This flag belongs to one presenter instance, is cleared on the first loadAddress call and is
	 * never set back.
	 */
	private boolean firstLoad = true;
	public AddressPresenter(AddressManagerView view) {
		super(view);
	}

	public void loadAddress(String currentId) {
		if (firstLoad) {
			view.onRequestStart();
			firstLoad = false;
		}
		PersonRepository.getInstance()
				.getAddress(currentId, new AddressLoadCallback(this));
	}

	public void deleteAddress(String deleteId) {
		view.onFinish();
		// Delete results go to AddressListDeleteCallback.
		PersonRepository.getInstance()
				.deleteAddress(deleteId, new AddressListDeleteCallback(this));
	}

	public void setDefaultAddress(String defaultId) {
		view.onFinish();
		// Set-default results go to AddressSetDefaultCallback.
		PersonRepository.getInstance()
				.setDefaultAddress(defaultId, new AddressSetDefaultCallback(this));
	}
}
