/*
 * Shows a small drop-down menu and maps each of its four rows to one ScrollListener call, then
 * closes. The rows are wired in initContent, and show places the menu under its anchor.
 */
package com.calverex.paymodule.view.purchase;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.util.DensityUtils;
import com.calverex.paymodule.R;

/**
 * The detail screen's more-menu: customer service, home, search and the placement picture. It
 * closes after any tap.
 */
public final class MorePopup extends BasePopupWindow implements View.OnClickListener {
    private ScrollListener listener;

    public MorePopup(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_more_pop_layout;
    }

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void initContent(View root) {
        root.findViewById(R.id.kefu_container_rl).setOnClickListener(this);
        root.findViewById(R.id.home_container_rl).setOnClickListener(this);
        root.findViewById(R.id.search_container_rl).setOnClickListener(this);
        root.findViewById(R.id.peipei_container_rl).setOnClickListener(this);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        dimBackground();
        // The x offset of -100dp, converted to pixels for the screen's density, pulls the menu
        // left of the anchor's left edge; at a density of 3 that is -300 pixels.
        popupWindow.showAsDropDown(anchor, -DensityUtils.dp2px(context, 100.0F), 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (listener != null) {
            if (id == R.id.kefu_container_rl) {
                // The kefu row goes to onFeatureInDevelopment, and the peipei row goes to
                // onShareClick.
                listener.onFeatureInDevelopment();
            } else if (id == R.id.home_container_rl) {
                listener.onBackHome();
            } else if (id == R.id.search_container_rl) {
                listener.onSearchClick();
            } else if (id == R.id.peipei_container_rl) {
                listener.onShareClick();
            }
        }
        // Dismisses on every tap, whether or not a listener is set.
        dismiss();
    }

    /**
     * The menu's entries.
     */
    public interface ScrollListener {
        void onFeatureInDevelopment();

        void onBackHome();

        void onSearchClick();

        void onShareClick();
    }
}
