package com.calverex.common.base;

/**
 * Request lifecycle: onRequestStart, then onResult or onError, then onFinish.
 */
public interface ResultView<T>
{
    void onResult(BaseBean<T> resultBean);

    void onError(String message, int code);

    void onRequestStart();

    void onFinish();
}
