package com.calverex.common.base;

/**
 * Request lifecycle: presenters call onRequestStart or onFinish before a request starts, then
 * onResult or onError when it ends.
 */
public interface ResultView<T>
{
    void onResult(BaseBean<T> resultBean);

    void onError(String message, int code);

    void onRequestStart();

    void onFinish();
}
