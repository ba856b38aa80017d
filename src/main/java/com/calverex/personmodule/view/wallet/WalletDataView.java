/*
 * A ResultView of String results that can also show a message and start a countdown.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.ResultView;

public interface WalletDataView extends ResultView<String> {

    public void showMessage(String data);

    public void startCountdown();


}
