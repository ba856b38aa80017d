package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.IdBean;

/**
 * IdResultCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link IdBean}> to {@link NetworkCallback}.
 */
final class IdResultCallback implements retrofit2.d<BaseBean<IdBean>> {
    /**
     * The repository is kept here but not read.
     */
    final PersonRepository handler;
    final NetworkCallback callback;

    /**
     * The caller's NetworkCallback receives the IdBean result or the failure.
     */
    IdResultCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<IdBean>> response) {
        // The shared handleResponse decides how the IdBean wrapper reaches the callback.
        PersonRepository.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        // The exception itself is discarded here.
        PersonRepository.notifyIdResultFailure(callback);
    }
}
