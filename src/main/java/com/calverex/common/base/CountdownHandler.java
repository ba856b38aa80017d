/*
 * Message handler behind App's countdown: a message with what equal to 1 starts a loop that posts
 * itself again through App.countdownHandler.
 */
package com.calverex.common.base;

import android.os.Handler;
import android.os.Message;

/**
 * Decrements the app-wide countdown once per second until it reaches zero.
 */
final class CountdownHandler extends Handler
{
    CountdownHandler() {
    }

    @Override
    public final void handleMessage(Message msg) {
        // Every message lowers the count, whatever its what value. Starting from 60, a what=1
        // message leaves 59 and posts another one second later; the message that brings the count
        // to 0 resets it to 60 and removes any queued messages.
        App.setCountdown(App.getCountdown() - 1);
        if (msg.what == 1 && App.countdownSeconds != 0) {
            App.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
        } else if (App.countdownSeconds <= 0) {
            App.resetCountdown();
            App.countdownHandler.removeMessages(1);
        }
    }
}
