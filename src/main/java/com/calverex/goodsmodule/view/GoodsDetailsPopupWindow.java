/*
 * Drop-down menu popup with four tappable rows, sized to its content. initContent binds each row
 * container from goods_details_pop_layout and sends its clicks to onClick. onClick maps the
 * clicked id to the matching OnDetailsMenuListener method and then dismisses the popup. showAt
 * dims the background and opens the menu below an anchor view, shifted left by 100dp.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.util.DensityUtils;
import com.calverex.goodsmodule.R;

public final class GoodsDetailsPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private RelativeLayout kefuContainer;
    private RelativeLayout homeContainer;
    private RelativeLayout searchContainer;
    private RelativeLayout peipeiContainer;

    private OnDetailsMenuListener listener;

    public GoodsDetailsPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_details_pop_layout;
    }

    @Override
    protected void initContent(View root) {
        kefuContainer = (RelativeLayout) root.findViewById(R.id.kefu_container_rl);
        kefuContainer.setOnClickListener(this);
        homeContainer = (RelativeLayout) root.findViewById(R.id.home_container_rl);
        homeContainer.setOnClickListener(this);
        searchContainer = (RelativeLayout) root.findViewById(R.id.search_container_rl);
        searchContainer.setOnClickListener(this);
        peipeiContainer = (RelativeLayout) root.findViewById(R.id.peipei_container_rl);
        peipeiContainer.setOnClickListener(this);
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void showAt(View view) {
        // If the base class holds no popupWindow, nothing is dimmed or shown.
        if (popupWindow != null) {
            dimBackground();
            // dp2px turns 100dp into pixels for the screen density, and the negative x offset
            // moves the menu left of the anchor's left edge; at density 3, for example, that is
            // 300 px.
            popupWindow.showAsDropDown(view, -DensityUtils.dp2px(context, 100.0F), 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.kefu_container_rl) {
            if (listener != null) {
                listener.onKefuClick();
            }
        } else if (id == R.id.home_container_rl) {
            if (listener != null) {
                listener.onHomeClick();
            }
        } else if (id == R.id.search_container_rl) {
            if (listener != null) {
                listener.onSearchClick();
            }
        } else if (id == R.id.peipei_container_rl) {
            if (listener != null) {
                listener.onPeipeiClick();
            }
        }
        // Dismiss runs after every click, listener or not, so any choice closes the menu.
        dismiss();
    }

    /**
     * Stores the listener that onClick notifies; with null, taps on the rows only close the popup.
     */
    public void setDismissCallback(OnDetailsMenuListener callback) {
        this.listener = callback;
    }

    public interface OnDetailsMenuListener {

        void onKefuClick();

        void onHomeClick();

        void onSearchClick();

        void onPeipeiClick();
    }
}
