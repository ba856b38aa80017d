/*
 * Switch listener that passes each on/off callback to setSwitchState on the button it was built
 * with, not on the v argument.
 */
package com.calverex.common.widget;

/**
 * Used for 切换监听
 */
final class SwitchButtonListener implements SwitchButton.OnSwitchListener {

    final SwitchButton switchButton;

    SwitchButtonListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public final void onSwitchOn(SwitchButton v) {
        switchButton.setSwitchState(true);
    }

    @Override
    public final void onSwitchOff(SwitchButton v) {
        switchButton.setSwitchState(false);
    }
}
