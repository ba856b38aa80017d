/*
 * String-result ResultView that also lets callers show and hide loading.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.ResultView;

public interface LoadingView extends ResultView<String> {

    void showLoading();

    void hideLoading();
}
