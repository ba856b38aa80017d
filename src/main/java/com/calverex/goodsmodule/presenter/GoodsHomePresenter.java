/*
 * Starts the home and recommendation requests through the shared GoodsRepository and gives each a
 * callback bound to this presenter. Only loadHome touches the loading state; loadRecommend just
 * sends its request with the page it is given.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.goodsmodule.view.GoodsHomeView;

/**
 * Loads the home screen and its paged recommendations. onStart is called only on the first
 * loadHome.
 */
public final class GoodsHomePresenter extends BasePresenter<GoodsHomeView> {

    /**
     * Cleared by the first loadHome, so only that call shows the view's request-start state.
     */
    private boolean firstLoad = true;

    public GoodsHomePresenter(GoodsHomeView presenterView) {
        super(presenterView);
    }

    public void loadHome() {
        // Unlike the other presenters, later loads call neither onStart nor onFinish.
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        }
        GoodsRepository.getInstance().getHomeMain(new GoodsHomeLoadCallback(this));
    }

    public void loadRecommend(String page) {
        // The page is passed as a string exactly as given, with no check or increment here.
        GoodsRepository.getInstance().getRecommendPage(page, new CommentCallback(this));
    }

}
