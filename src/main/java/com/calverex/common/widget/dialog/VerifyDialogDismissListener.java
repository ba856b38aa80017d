/*
 * Click handler that closes its VerifyCodeDialog; the dialog attaches it to its ll view so a tap
 * there dismisses it.
 */
package com.calverex.common.widget.dialog;

import android.view.View;

final class VerifyDialogDismissListener implements View.OnClickListener {
    final VerifyCodeDialog dialog;

    VerifyDialogDismissListener(VerifyCodeDialog verifyCodeDialog) {
        dialog = verifyCodeDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
