package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.IdBean;

/**
 * IdActionCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link IdBean}> to {@link NetworkCallback}.
 */
final class IdActionCallback implements retrofit2.d<BaseBean<IdBean>> {
    /**
     * The repository is kept here but not read.
     */
    final PersonRepository handler;
    final NetworkCallback callback;

    /**
     * The given NetworkCallback receives the IdBean result or the failure.
     */
    IdActionCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<IdBean>> response) {
        // The shared handleResponse routes the IdBean wrapper.
        PersonRepository.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        // The exception itself is discarded here.
        PersonRepository.notifyIdActionFailure(callback);
    }
}
