package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * StringResultCallback — wraps Retrofit response to map
 * {@link BaseBean}<String> to {@link NetworkCallback}.
 */
final class StringResultCallback implements retrofit2.d<BaseBean<String>> {
    /**
     * The repository is stored here but unread.
     */
    final PersonRepository handler;
    final NetworkCallback callback;

    /**
     * The given NetworkCallback receives the String result or the failure.
     */
    StringResultCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<String>> response) {
        // The wrapper's status is handled in the shared handleResponse, since the payload is only
        // a String.
        PersonRepository.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        // The failure cause is discarded before the callback is told.
        PersonRepository.notifyStringResultFailure(callback);
    }
}
