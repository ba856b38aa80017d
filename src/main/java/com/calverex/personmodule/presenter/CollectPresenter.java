/*
 * Presenter for the collect list: it fetches pages through PersonRepository with CollectCallback,
 * and removes an entry by sending a favourite toggle for its id.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.CollectInfoView;

public final class CollectPresenter extends BasePresenter<CollectInfoView> {

    public CollectPresenter(CollectInfoView presenterView) {
        super(presenterView);
    }

    public final void getCollectList(int page) {
        // Only page 1 signals a request start, so page 2 or later loads without it.
        if (page == 1) {
            presenterView.onRequestStart();
        }
        PersonRepository.getInstance().getCollectInfo(page, new CollectCallback(this));
    }

    public final void deleteCollect(String collectId) {
        presenterView.onFinish();
        // The toggle response goes to a PasswordCallback built on this presenter.
        PersonRepository.getInstance().toggleFavoriteGoods(collectId, new PasswordCallback(this));
    }
}
