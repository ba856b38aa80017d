/*
 * Marks a view whose ResultView result is a plain String.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.ResultView;

public interface StringResultView extends ResultView<String> {
}
