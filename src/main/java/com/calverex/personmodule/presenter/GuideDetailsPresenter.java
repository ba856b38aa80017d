/*
 * Loads a guide's details by id, calling the view's onRequestStart before the repository request;
 * its callback answers to the same view.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.GuideDetailsView;

public final class GuideDetailsPresenter extends BasePresenter<GuideDetailsView> {

    public GuideDetailsPresenter(GuideDetailsView view) { super(view); }

    public final void fetchGuideDetails(String i) {
        presenterView.onRequestStart();
        PersonRepository.getInstance().getGuideDetails(i, new GuideDetailsCallback(this));
    }
}
