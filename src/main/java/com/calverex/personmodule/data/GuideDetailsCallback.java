/*
 * Completes the request made by PersonRepository.getGuideDetails, not the one-letter-shorter
 * getGuideDetail, which has its own callback; the GuideDetailsBean body goes to handleResponse and
 * a failure to notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.GuideDetailsBean;

/**
 * 导购提成统计回调
 * 处理导购提成统计结果
 */
final class GuideDetailsCallback
        implements retrofit2.Callback<BaseBean<GuideDetailsBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<GuideDetailsBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    GuideDetailsCallback(PersonRepository repository, NetworkCallback<GuideDetailsBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GuideDetailsBean>> call, retrofit2.Response<BaseBean<GuideDetailsBean>> response) {
        // Called for every HTTP reply, successful or not; for a failed status the body handed over
        // is null.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GuideDetailsBean>> call, Throwable t) {
        // Reached when no usable reply arrives, such as a connection or conversion failure.
        PersonRepository.notifyNetworkError(callback);
    }
}
