/*
 * Drop-down filter for the subsidy list with four choices: all, recharge, buy and refund. Tapping
 * a choice records that view's tag in selectedType and highlights it. Reset returns to an empty
 * type with "all" highlighted. Confirm passes selectedType to the registered OnConfirmListener and
 * closes the popup, while tapping the backdrop view closes it without reporting. selectedType is a
 * field of the popup and is not cleared by show or confirm.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BasePopupWindow;
import com.calverex.personmodule.R;

public final class SubsidyFilterPopup extends BasePopupWindow implements View.OnClickListener {
    private TextView allTextView, rechargeText, buyText, incomeText;
    private TextView expendText, commissionText, indemnityText, confirmText, resetText;
    private LinearLayout expendLayout, incomeLayout, resetLayout, confirmLayout;
    private RelativeLayout allLayout, rechargeLayout, buyLayout;
    private View dismissView, refundText, refundImage, refundLayout;
    private ImageView allImageView, rechargeImage, buyImage;
    /**
     * Stays empty until a choice is tapped, and becomes empty again after reset. Tapping "all"
     * sets whatever tag its view carries.
     */
    private String selectedType = "";
    private OnConfirmListener confirmListener;

    public SubsidyFilterPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_subsidy_pop_layout;
    }

    @Override
    protected void initContent(View view) {
        allTextView = (TextView) view.findViewById(R.id.tv_all);
        allImageView = (ImageView) view.findViewById(R.id.iv_all);
        allLayout = (RelativeLayout) view.findViewById(R.id.rl_all);
        allTextView.setOnClickListener(this);

        refundText = view.findViewById(R.id.tv_refund);
        refundImage = view.findViewById(R.id.iv_refund);
        refundLayout = view.findViewById(R.id.rl_refund);
        refundText.setOnClickListener(this);

        incomeLayout = (LinearLayout) view.findViewById(R.id.ll2);
        incomeText = (TextView) view.findViewById(R.id.tv_income);

        rechargeText = (TextView) view.findViewById(R.id.tv_recharge);
        rechargeImage = (ImageView) view.findViewById(R.id.iv_recharge);
        rechargeLayout = (RelativeLayout) view.findViewById(R.id.rl_recharge);
        rechargeText.setOnClickListener(this);

        commissionText = (TextView) view.findViewById(R.id.tv_commission);
        indemnityText = (TextView) view.findViewById(R.id.tv_indemnity);

        expendLayout = (LinearLayout) view.findViewById(R.id.ll);
        expendText = (TextView) view.findViewById(R.id.tv_expend);
        buyText = (TextView) view.findViewById(R.id.tv_buy);
        buyImage = (ImageView) view.findViewById(R.id.iv_buy);
        buyLayout = (RelativeLayout) view.findViewById(R.id.rl_buy);
        buyText.setOnClickListener(this);

        resetLayout = (LinearLayout) view.findViewById(R.id.ll1);
        resetText = (TextView) view.findViewById(R.id.tv_reset);
        confirmText = (TextView) view.findViewById(R.id.tv_confirm);
        confirmLayout = (LinearLayout) view.findViewById(R.id.ll3);

        dismissView = view.findViewById(R.id.view);
        resetText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        dismissView.setOnClickListener(this);

        // Starts with "all" highlighted, while selectedType stays empty until a tap.
        updateTabs(R.id.tv_all);
    }

    /**
     * Anchors the popup below the given view, and does nothing while popupWindow is null.
     */
    public void show(View view) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_all || id == R.id.tv_recharge || id == R.id.tv_buy || id == R.id.tv_refund) {
            // Each of these four views needs a tag in the layout, because getTag().toString() is
            // called on it.
            selectedType = v.getTag().toString();
            updateTabs(id);
        } else if (id == R.id.tv_reset) {
            selectedType = "";
            updateTabs(R.id.tv_all);
        } else if (id == R.id.tv_confirm) {
            // Confirming without a registered listener still closes the popup.
            if (confirmListener != null) {
                confirmListener.onConfirm(selectedType);
            }
            dismiss();
        } else if (id == R.id.view) {
            dismiss();
        }
    }

    /**
     * The choice whose id is passed is marked selected and shows its image, and the other three
     * are cleared. An id outside the four clears all of them.
     */
    private void updateTabs(int viewId) {
        allTextView.setSelected(viewId == R.id.tv_all);
        rechargeText.setSelected(viewId == R.id.tv_recharge);
        buyText.setSelected(viewId == R.id.tv_buy);
        refundText.setSelected(viewId == R.id.tv_refund);

        allImageView.setVisibility((viewId == R.id.tv_all) ? View.VISIBLE : View.GONE);
        rechargeImage.setVisibility((viewId == R.id.tv_recharge) ? View.VISIBLE : View.GONE);
        buyImage.setVisibility((viewId == R.id.tv_buy) ? View.VISIBLE : View.GONE);
        refundImage.setVisibility((viewId == R.id.tv_refund) ? View.VISIBLE : View.GONE);

    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.confirmListener = onConfirmListener;
    }

    /**
     * Receives the chosen type, which is empty when nothing was chosen or after reset.
     */
    public interface OnConfirmListener {
        void onConfirm(String subsidyType);
    }
}
