/*
 * Shows a modal password prompt and attaches the caller's finished-input listener to the input
 * field when the dialog builds its views. Each show clears the field, hides the error tip and
 * makes the window focusable. It then schedules ShowKeyboardRunnable to focus the field and raise
 * the keyboard 200 ms later. The caller reports a wrong password with showError and wipes the
 * entry with clearInput; both use views that exist only after the first show.
 */
package com.calverex.personmodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.widget.PassWordInputView;

public final class PasswordInputDialog extends Dialog implements View.OnClickListener {

    private TextView errorTip;

    private ImageView closeButton;

    /**
     * Package-private so ShowKeyboardRunnable can focus this field directly.
     */
    PassWordInputView passwordInput;
    private PassWordInputView.OnFinishListener finishListener;

    /**
     * The listener is only stored here and attached in onCreate, because the input view does not
     * exist until the content view is set.
     */
    public PasswordInputDialog(@NonNull Context context, PassWordInputView.OnFinishListener finishListener) {
        super(context, R.style.ShareDialog);
        this.finishListener = finishListener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calverex.personmodule.R.layout.mine_verfiy_pass_popup);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        errorTip = (TextView) findViewById(R.id.error_tip);
        passwordInput = (PassWordInputView) findViewById(R.id.et_pass);
        passwordInput.setOnFinishListener(finishListener);
    }

    @Override
    public final void show() {
        // This call must come first: on the first show the superclass runs onCreate, which assigns
        // passwordInput and errorTip used below.
        super.show();
        passwordInput.setText("");
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when
        // showError reveals it.
        errorTip.setVisibility(View.INVISIBLE);
        // let the dialog window take focus so the soft keyboard can be shown
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The state-hidden mode keeps the keyboard down on entry, and the delayed runnable then
        // opens it for the password field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 200);
    }


    @Override
    public final void onClick(View view) {
        int i = view.getId();
        // Only the close icon is handled; clicks from any other view are ignored.
        if (i == R.id.iv_close) {
            dismiss();
        }
    }

    public final void showError() {
        errorTip.setVisibility(View.VISIBLE);
    }

    public final void clearInput() {
        passwordInput.setText("");
    }
}
