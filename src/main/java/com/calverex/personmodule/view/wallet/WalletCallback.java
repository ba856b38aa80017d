/*
 * A ResultView of String results that adds no methods of its own.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.ResultView;

public interface WalletCallback extends ResultView<String> {

}
