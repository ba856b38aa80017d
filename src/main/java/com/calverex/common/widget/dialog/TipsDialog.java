/*
 * Confirmation dialog with a message and left and right buttons, where only the right button
 * reports back through Listener.onConfirm. Settings are kept in fields and applied once the views
 * exist: the message in onCreate and again in show, the button texts and visibility in show. Any
 * button click dismisses the dialog before the listener is consulted.
 */
package com.calverex.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.R;

public final class TipsDialog extends Dialog implements View.OnClickListener {
    /**
     * 确认框信息提示
     */
    public TextView messageTv;
    /**
     * 左边按钮
     */
    public TextView leftTv;
    /**
     * 右边按钮
     */
    public TextView rightTv;
    /**
     * 左边按钮是否可见
     */
    private int leftVisibility;
    /**
     * 右边按钮是否可见
     */
    private int rightVisibility;
    /**
     * 右边按钮文本
     */
    private String rightText;
    /**
     * 左边按钮文本
     */
    private String leftText;
    /**
     * 回调
     *
     */
    public interface Listener {
        void onConfirm();
    }
    /**
     * 回调
     */
    private Listener listener;
    private String message;

    public TipsDialog(@NonNull Context context) {
        super(context, R.style.ShareDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_dialog_layout);
        messageTv = (TextView) findViewById(R.id.message_tv);
        leftTv = (TextView) findViewById(R.id.left_tv);
        rightTv = (TextView) findViewById(R.id.right_tv);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        messageTv.setText(message);
    }

    @Override
    public final void show() {
        // super.show() runs first because it triggers onCreate on the first show, which looks up
        // the views; touching leftTv or rightTv before that would hit null.
        super.show();
        setButtonVisibility(leftVisibility, leftTv);
        setButtonVisibility(rightVisibility, rightTv);
        if (rightText != null && !"".equals(rightText)) {
            rightTv.setText(rightText);

        }
        if (leftText != null && !"".equals(leftText)) {
            leftTv.setText(leftText);
        }
        // Re-applying the message picks up a setMessage call made after the first show, since
        // onCreate runs only once.
        if (message != null && !"".equals(message)) messageTv.setText(message);
    }

    /**
     * @param visibility 1 visible, 2 gone
     * @param textView   the visibility of textview
     *                   <p/>
     *                   <p/>
     *                   设置按钮是否可见
     */
    private static void setButtonVisibility(int visibility, TextView textView) {
        // Only codes 1 and 2 change visibility; any other value, including the field default 0,
        // leaves the layout's own setting.
        if (visibility == 1) {
            textView.setVisibility(View.VISIBLE);
        } else if (visibility == 2) {
            textView.setVisibility(View.GONE);
        }
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Dismissal comes first, so both buttons close the dialog even with no listener; the left
        // button then returns without a callback.
        dismiss();
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.left_tv) {
            return;
        } else if (id == R.id.right_tv) {
            listener.onConfirm();
        }
    }
}
