/*
 * Presenter callbacks for a String result, plus showing and hiding the loading state.
 */
package com.calverex.paymodule.view;

import com.calverex.common.base.ResultView;

public interface MessageView extends ResultView<String> {

	void showLoading();

	void hideLoading();
}
