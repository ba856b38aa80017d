/*
 * Carries the profile reply requested by PersonRepository.getPersonInfo back to the caller's
 * NetworkCallback<PersonInfoBean>: response bodies go to handleResponse and failures to
 * notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.PersonInfoBean;

/**
 * 个人信息回调
 * 处理获取个人信息的网络请求结果
 */
final class PersonInfoCallback
        implements retrofit2.Callback<BaseBean<PersonInfoBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<PersonInfoBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    PersonInfoCallback(PersonRepository repository, NetworkCallback<PersonInfoBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<PersonInfoBean>> call, retrofit2.Response<BaseBean<PersonInfoBean>> response) {
        // Runs for any HTTP status; with a non-2xx status the body passed along is null.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<PersonInfoBean>> call, Throwable t) {
        // t is not passed on, so the caller cannot tell a timeout from a conversion error.
        PersonRepository.notifyNetworkError(callback);
    }
}
