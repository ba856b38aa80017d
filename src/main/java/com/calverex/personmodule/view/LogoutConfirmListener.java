/*
 * Confirms the logout prompt by showing the loading dialog and sending the logout request. It
 * passes itself to LogoutCallback, which reaches the settings screen through this listener's
 * activity field.
 */
package com.calverex.personmodule.view;

import com.calverex.common.widget.popup.TipPopup;
import com.calverex.personmodule.data.PersonRepository;

final class LogoutConfirmListener implements TipPopup.TipListener {
    final MineSettingActivity activity;
    LogoutConfirmListener(MineSettingActivity mineSettingActivity) {
        this.activity=mineSettingActivity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        activity.showLoadingDialog();
        PersonRepository.getInstance().logout((new LogoutCallback(this)));
    }
}
