/*
 * Shows a title-and-message prompt with cancel and confirm views, and can only be built through
 * TipPopupBuilder because the constructor is private. The builder creates the popup in its
 * constructor, writes straight to its views, and then shows it either at a given parent or at an
 * activity's decor view. A tap on either button dismisses the popup, calls the matching
 * TipListener method if one is set, and restores the window's alpha to 1.
 */
package com.calverex.common.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.util.ActivityStack;

/**
 * @decs:提示弹窗
 */
public final class TipPopup extends BasePopupWindow implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;
    private TipListener listener;

    public static class TipPopupBuilder {
        private final TipPopup popup;
        private Context context;

        public TipPopupBuilder(Context context) {
            this(context, new TipPopup(context));
        }

        private TipPopupBuilder(Context context, TipPopup popup) {
            this.context = context;
            this.popup = popup;
        }

        public TipPopupBuilder setConfirmText(CharSequence text) {
            // Each setter changes the popup's view immediately and returns the builder, so calls
            // can be chained.
            popup.confirmView.setText(text);
            return this;
        }

        public TipPopupBuilder setTitle(CharSequence text) {
            popup.titleView.setText(text);
            return this;
        }

        public TipPopupBuilder setMessage(CharSequence text) {
            popup.messageView.setText(text);
            return this;
        }

        public TipPopupBuilder show(View parent) {
            popup.show(parent);
            return this;
        }

        public TipPopupBuilder showDefault() {
            // The decor view of the first activity in the stack is used as the anchor, so the
            // popup gets a window token.
            if (ActivityStack.getInstance().getActivities() != null
                    && ActivityStack.getInstance().getActivities().size() > 0) {
                // Nothing is shown when the stack is null or empty, or when its first entry is
                // null.
                Activity activity = ActivityStack.getInstance().getActivities().get(0);
                if (activity != null) {
                    this.show(activity.getWindow().getDecorView());
                }
            }
            return this;
        }

        public TipPopupBuilder setListener(TipListener listener) {
            popup.setListener(listener);
            return this;
        }

        public TipPopupBuilder setCallback(DismissCallback callback) {
            popup.setDismissCallback(callback);
            return this;
        }
    }


    private TipPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tip_pop_layout;
    }

    @Override
    protected void initContent(View view) {
        titleView = view.findViewById(R.id.tip_pop_title);
        messageView = view.findViewById(R.id.tip_pop_mess);

        cancelView = view.findViewById(R.id.tip_cancel_tv);
        cancelView.setOnClickListener(this);

        confirmView = view.findViewById(R.id.tip_confirm_tv);
        confirmView.setOnClickListener(this);
    }

    public void show(View parent) {
        // The check uses the stack's first activity rather than the parent's, and skips showing
        // once that activity is finishing.
        if (ActivityStack.getInstance().getActivities() != null
                && ActivityStack.getInstance().getActivities().size() > 0) {
            Activity activity = ActivityStack.getInstance().getActivities().get(0);
            if (activity != null && !activity.isFinishing()) {
                // The call is skipped if the popup is already showing, so repeated show calls do
                // not open a second window.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The popup window is dismissed directly, before the listener is notified.
        popupWindow.dismiss();
        int id = v.getId();
        if (id == R.id.tip_cancel_tv) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.tip_confirm_tv) {
            if (listener != null) {
                listener.onConfirm();
            }
        }

        // Restores full opacity on the window after either button, or after a tap anywhere that
        // reaches this handler.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    public interface TipListener {
        void onCancel();

        void onConfirm();
    }
}
