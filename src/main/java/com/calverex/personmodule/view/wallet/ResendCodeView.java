/*
 * String-result ResultView that adds only showLoading, with no hide counterpart.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.ResultView;

public interface ResendCodeView extends ResultView<String> {

    void showLoading();
}
