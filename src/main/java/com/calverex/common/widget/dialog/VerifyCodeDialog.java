/*
 * Dialog for entering a verification code sent to a phone number, with a resend button throttled
 * by a 60 second countdown. setPhone must come before the first show, since the phone text is read
 * only in onCreate, which also creates the ResendTimer. Resend clicks ask the listener to send a
 * code, start the countdown and disable the button until the timer finishes or resetSendButton
 * runs. Confirm clicks pass a non-empty code to the listener and close the dialog.
 */
package com.calverex.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calverex.common.R;
import com.calverex.common.util.DensityUtils;

public final class VerifyCodeDialog extends Dialog implements View.OnClickListener {
    /**
     * 标题
     */
    private TextView titleTv;
    /**
     * 手机号码
     */
    private TextView phoneTv;
    /**
     * 验证码
     */
    private EditText codeEt;
    /**
     * 发送
     */
    TextView sendAgainTv;
    /**
     * 回调接口
     */
    public interface Listener {
        void onConfirm(String msg);
        void onSendCode();
    }
    /**
     * 定时器
     */
    private CountDownTimer timer;
    /**
     * 容器
     */
    private LinearLayout container;
    /**
     * 确认按钮
     */
    private TextView confirmTv;
    private Listener listener;
    /**
     * 手机号码
     */
    private String phone;

    public VerifyCodeDialog(@NonNull Context context) {
        super(context, R.style.ShareDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing these flags lets the dialog window take focus and the soft keyboard, which the
        // code EditText needs.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard starts hidden, and the window resizes when it opens so the layout stays in
        // view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_verify_layout);
        findViewById(R.id.ll).setOnClickListener(new VerifyDialogDismissListener(this));
        titleTv = (TextView) findViewById(R.id.title_tv);
        phoneTv = (TextView) findViewById(R.id.phone_tv);
        codeEt = (EditText) findViewById(R.id.et_pass);
        sendAgainTv = (TextView) findViewById(R.id.send_again_tv);
        sendAgainTv.setOnClickListener(this);
        container = (LinearLayout) findViewById(R.id.verfiy_container);
        confirmTv = (TextView) findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(this);
        phoneTv.setText(phone);
        // The timer exists only after onCreate, so resetSendButton does nothing before the first
        // show.
        timer = new ResendTimer(this);
    }

    public final void setPhone(String phone) {
        this.phone = "已发送至手机号" + DensityUtils.formatPhone(phone);
    }

    @Override
    public final void onClick(View v) {
        // Without a listener every click is ignored, so neither resend nor confirm works.
        if (listener == null)
            return;
        int id = v.getId();
        if (id == R.id.send_again_tv) {
            listener.onSendCode();
            timer.start();
            sendAgainTv.setEnabled(false);
        } else if (id == R.id.confirm_tv) {
            String code = codeEt.getText().toString();
            // An empty code only shows the input_code toast and keeps the dialog open.
            if ("".equals(code)) {
                Toast.makeText(getContext(), getContext().getString(R.string.input_code), Toast.LENGTH_SHORT).show();
            } else {
                // The field is cleared before the callback so a reopened dialog starts empty.
                codeEt.setText("");
                listener.onConfirm(code);
                dismiss();
            }
        }
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void resetSendButton() {
        if (timer != null) {
            sendAgainTv.setEnabled(true);
            sendAgainTv.setText(getContext().getResources().getString(R.string.send));
            timer.cancel();
        }
    }

    @Override
    public final void show() {
        super.show();
    }


}
