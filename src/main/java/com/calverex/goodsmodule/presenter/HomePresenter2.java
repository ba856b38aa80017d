package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.goodsmodule.view.GoodsHomeView;

/**
 * Loads the home screen and its paged recommendations. onStart is called only on the first
 * loadHome.
 */
public final class HomePresenter2 extends BasePresenter<GoodsHomeView> {

    private boolean firstLoad = true;

    public HomePresenter2(GoodsHomeView presenterView) {
        super(presenterView);
    }

    public void loadHome() {
        // Unlike the other presenters, later loads call neither onStart nor onFinish.
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        }
        GoodsRepository.getInstance().getHomeMain(new HomeCallback2(this));
    }

    public void loadComments(String page) {
        GoodsRepository.getInstance().getRecommendPage(page, new CommentCallback(this));
    }

}
