package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.CategoryBean;

import java.util.List;

/**
 * Retrofit callback for the category list request; the whole list body goes to the shared handler
 * in one piece, and a transport failure goes to its own hook.
 */
final class CategoryListCallback implements retrofit2.d<BaseBean<List<CategoryBean>>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    CategoryListCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<List<CategoryBean>>> response) {
        GoodsRepository.handleResponse(response.c(), handler);
    }

    @Override
    public final void a(Throwable tr) {
        GoodsRepository.onCategoryListFailure(handler);
    }
}
