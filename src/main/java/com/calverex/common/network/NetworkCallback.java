/*
 * Gives every method a default so implementers override only what they need: onSuccess forwards to
 * onResult and onError to onFailure, while the last two do nothing. Overriding onSuccess or
 * onError skips the forwarding, and overriding nothing ignores the reply.
 */
package com.calverex.common.network;

import com.calverex.common.base.BaseBean;

/**
 * Receives what ResponseHandler decides: onSuccess for a successful status, onError otherwise.
 * Implementers may instead write onResult and onFailure, the other names these calls go by.
 */
public interface NetworkCallback<T> {

    default void onSuccess(BaseBean<T> bean) {
        onResult(bean);
    }

    default void onResult(BaseBean<T> bean) {
    }

    default void onError(String message, int code) {
        onFailure(message, code);
    }

    default void onFailure(String message, int code) {
    }
}
