/*
 * Presenter that fetches a card by id: it signals the request start to the view and then asks
 * PersonRepository, with CardCallback reporting back.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.MineCardView;

public final class CardPresenter extends BasePresenter<MineCardView> {


    public CardPresenter(MineCardView presenterView) {
        super(presenterView);
    }

    public final void getCard(String cardId) {
        presenterView.onRequestStart();
        PersonRepository.getInstance().getCard(cardId, new CardCallback(this));
    }
}
