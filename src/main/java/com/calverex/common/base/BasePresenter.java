/*
 * Keeps the view that a presenter reports request results to, set once at construction.
 */
package com.calverex.common.base;

public abstract class BasePresenter<T extends ResultView>
{
    public T presenterView;

    public BasePresenter(T view) {
        this.presenterView = view;
    }
}
