/*
 * Sixty-second countdown ticking each second that writes the remaining seconds into a
 * VerifyCodeDialog's resend label, then re-enables that label with the send-again text when it
 * finishes.
 */
package com.calverex.common.widget.dialog;

import android.os.CountDownTimer;

import com.calverex.common.R;

final class ResendTimer extends CountDownTimer {
    final VerifyCodeDialog dialog;

    ResendTimer(VerifyCodeDialog verifyCodeDialog) {
        super(60000, 1000);
        dialog = verifyCodeDialog;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        dialog.sendAgainTv.setText(millisUntilFinished / 1000 + "秒");

    }

    @Override
    public final void onFinish() {
        dialog.sendAgainTv.setEnabled(true);
        dialog.sendAgainTv.setText(dialog.getContext().getResources().getString(R.string.send_again));
    }
}
