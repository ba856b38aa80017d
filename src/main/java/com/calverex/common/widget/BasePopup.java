/*
 * Base for popups that need an Activity context. The constructor inflates the layout returned by
 * getLayoutId, passes the view to initViews for binding, and then wraps the view in a
 * PopupContainer that is focusable and touchable outside its bounds. Closing the popup through
 * dismiss() or through the container's dismiss listener resets the host window's alpha to 1.0.
 * Subclasses must also implement onClick.
 */
package com.calverex.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Used for 父类弹窗
 */
public abstract class BasePopup implements View.OnClickListener {

    protected Context context;
    protected LayoutInflater inflater;
    protected Window window;
    protected PopupContainer popupWindow;
    protected WindowManager windowManager;
    protected Display display;
    protected Point screenSize;

    /**
     * The context must be an Activity, because it is cast to get the window and the window
     * manager. getLayoutId and initViews are called from here, before any subclass field
     * initializers run, so they must not depend on subclass fields.
     */
    public BasePopup(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        window = ((Activity) this.context).getWindow();
        windowManager = ((Activity) context).getWindowManager();
        display = windowManager.getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);

        View view = inflater.inflate(getLayoutId(), null);
        initViews(view);

        popupWindow = new PopupContainer(view);
        //弹窗关闭时恢复窗口透明度
        popupWindow.setOnDismissListener(new BasePopupDismissListener(this));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.update();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    public final void dismiss() {
        // The alpha is reset only when the popup is actually showing, so repeated calls do
        // nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            WindowManager.LayoutParams lp = this.window.getAttributes();
            lp.alpha = 1.0F;
            this.window.setAttributes(lp);
        }
    }
}
