/*
 * Loads personal info by showing the request-start state on each call, with no first-load flag,
 * then asking PersonRepository, whose reply reaches the view through PersonInfoLoadCallback.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.PersonInfoView;

public final class PersonInfoPresenter extends BasePresenter<PersonInfoView> {
    final PersonInfoView view = presenterView;
    public PersonInfoPresenter(PersonInfoView view) {
        super(view);
    }

    public void loadPersonInfo() {
        view.onRequestStart();
        PersonRepository.getInstance().getPersonInfo(new PersonInfoLoadCallback(this));
    }
}
