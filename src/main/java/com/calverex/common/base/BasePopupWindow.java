/*
 * Popup base: the constructor inflates getLayoutId into a focusable, outside-touchable PopupWindow
 * sized by getWidth and getHeight, then calls initContent and initViews. dimBackground darkens the
 * host activity's window, and PopupDismissListener restores it and calls the optional
 * DismissCallback on every dismiss.
 */
package com.calverex.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow
{
    protected Window window;
    public DismissCallback dismissCallback;
    protected Context context;
    protected LayoutInflater inflater;
    private View contentView;
    protected PopupWindow popupWindow;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected abstract void initContent(View view);

    /**
     * -1 is MATCH_PARENT. This is read inside the base constructor, before subclass fields are
     * set, so overrides should return values that do not depend on those fields.
     */
    protected int getWidth() {
        return -1;
    }

    protected int getHeight() {
        return -1;
    }

    public BasePopupWindow(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.window = ((Activity) this.context).getWindow();
        this.contentView = this.inflater.inflate(this.getLayoutId(), null);
        this.popupWindow = new PopupWindow(this.contentView, this.getWidth(), this.getHeight());
        this.popupWindow.setOnDismissListener(new PopupDismissListener(this));
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setClippingEnabled(true);
        // A background drawable is set together with outside-touchable so that a touch outside the
        // popup dismisses it.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.update();
        // Both hooks run during construction, after popupWindow exists but before the subclass
        // constructor body runs.
        this.initContent(this.contentView);
        this.initViews();
    }

    /**
     * Applies alpha 0.4 to the whole host window; it returns to 1.0 only through
     * restoreBackground, which the dismiss listener calls.
     */
    public final void dimBackground() {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.4f;
        window.setAttributes(params);
    }

    public final void restoreBackground() {
        WindowManager.LayoutParams params = this.window.getAttributes();
        params.alpha = 1.0f;
        this.window.setAttributes(params);
    }

    public void dismiss() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    public final void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public interface DismissCallback
    {
        void onDismiss();
    }
}
