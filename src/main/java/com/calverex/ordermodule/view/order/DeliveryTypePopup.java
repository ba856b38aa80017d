/*
 * Bottom popup for choosing between offline delivery and logistics delivery, and for reporting
 * that choice when the user confirms. The boolean offlineDelivery is its only state.
 * updateSelection mirrors it onto the two option views, so exactly one of them is selected. Taps
 * on either option only change the flag; the confirm button passes the flag to the
 * DeliveryTypeListener and dismisses the popup.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.ordermodule.R;

/**
 * 描述：发货单送货方式弹出窗
 */
public final class DeliveryTypePopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * True means offline delivery and false means logistics. It defaults to offline, so the first
     * display highlights that option.
     */
    private boolean offlineDelivery = true;
    private TextView confirmView;
    private TextView offlineView;
    private TextView logisticsView;

    private DeliveryTypeListener listener;

    public DeliveryTypePopup(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_send_pop_layout;
    }

    @Override
    protected int getHeight() {
        // The popup takes 40% of the screen height; for a 2000-pixel screen this gives (int) 800.0
        // = 800.
        return (int) (App.screenHeight * 0.4);
    }

    @Override
    protected void initContent(View contentView) {
        offlineView = (TextView) contentView.findViewById(R.id.tv_offline_delivery);
        offlineView.setOnClickListener(this);
        logisticsView = (TextView) contentView.findViewById(R.id.tv_logistics_delivery);
        logisticsView.setOnClickListener(this);
        confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        // Applies the current flag to the newly found views, so the default or current choice is
        // highlighted as soon as the views exist.
        updateSelection();
    }

    private void updateSelection() {
        offlineView.setSelected(offlineDelivery);
        logisticsView.setSelected(!offlineDelivery);
    }

    public void setOfflineDelivery(boolean offlineDelivery) {
        this.offlineDelivery = offlineDelivery;
        updateSelection();
    }

    @Override
    protected void initViews() {
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    public void show(View parent) {
        if (popupWindow != null) {
            dimBackground();
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_offline_delivery) {
            offlineDelivery = true;
            updateSelection();
        } else if (id == R.id.tv_logistics_delivery) {
            offlineDelivery = false;
            updateSelection();
        } else if (id == R.id.tv_confirm) {
            if (listener != null) {
                listener.onDeliveryConfirmed(offlineDelivery);
            }
            // Confirm closes the popup even when no listener is set; no other path in this class
            // reports the choice.
            dismiss();
        }
    }

    /**
     * 描述：送货方式选择事件监听
     */
    public interface DeliveryTypeListener {
        void onDeliveryConfirmed(boolean offlineDelivery);
    }

    public void setListener(DeliveryTypeListener listener) {
        this.listener = listener;
    }
}
