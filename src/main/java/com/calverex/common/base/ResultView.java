package com.calverex.common.base;

/**
 * Request lifecycle: onStart, then onResult or onError, then onFinish.
 */
public interface ResultView<T>
{
    void onResult(BaseBean<T> resultBean);

    void onError(String message, int code);

    void onStart();

    void onFinish();
}
