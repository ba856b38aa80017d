/*
 * Dialog for entering a payment password. It shows an amount prefixed with ¥ and a close button,
 * and hands the finished input to the listener given to the constructor. show() clears the input,
 * makes the window able to take focus and the keyboard, and then posts ShowKeyboardRunnable after
 * 200 ms. setAmount can be called before or after the views exist.
 */
package com.calverex.common.widget;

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

public final class PayPasswordDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView balanceView;
    PassWordInputView passwordInput;
    private ImageView closeButton;
    public TextView errorTip;
    /**
     * Kept so that an amount set before onCreate is still shown once the views are built.
     */
    private String amount = "";
    private PassWordInputView.OnFinishListener finishListener;

    public PayPasswordDialog(@NonNull Context context, PassWordInputView.OnFinishListener listener) {
        super(context, R.style.ShareDialog);
        finishListener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_pay_password);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        errorTip = (TextView) findViewById(R.id.error_tip);
        titleView = (TextView) findViewById(R.id.tv_title);
        passwordInput = (PassWordInputView) findViewById(R.id.et_pass);
        balanceView = (TextView) findViewById(R.id.tv_blance);
        // The listener is attached only here, so it has no effect until the dialog has been
        // created.
        passwordInput.setOnFinishListener(finishListener);
        // The amount is applied here and again by setAmount once the view exists.
        balanceView.setText("¥" + amount);
    }

    @Override
    public final void show() {
        // super.show() comes first because it creates the dialog, running onCreate on first show;
        // passwordInput is null before that.
        super.show();
        passwordInput.setText("");
        // Clearing these flags lets the dialog window take focus and interact with the soft
        // keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The Handler is bound to the calling thread's looper, so show() must be called on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new ShowKeyboardRunnable(this), 200L);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    public final void setAmount(String amount) {
        this.amount = amount;
        if (balanceView != null) {
            balanceView.setText("¥" + amount);
        }
    }

    /**
     * Requires onCreate to have run, because passwordInput is null until then.
     */
    public final void clearInput() {
        passwordInput.setText("");
    }

    @Override
    public final void dismiss() {
        // errorTip exists only after onCreate, so it is hidden only when it has been built.
        super.dismiss();
        if (errorTip != null) {
            errorTip.setVisibility(View.GONE);
        }
    }

}
