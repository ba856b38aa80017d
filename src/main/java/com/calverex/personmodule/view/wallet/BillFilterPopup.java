/*
 * Drop-down filter for the bill list. Tapping a category tab makes it the single selected tab and
 * shows its check icon. The confirm button passes the chosen tag to a FilterListener and then
 * closes the popup. A tab is marked as selected by disabling it, and selectTab re-enables the
 * previous tab first, so after a selection only that tab is disabled. The selection state lives
 * only in selectedTag and selectedTab, and only selectTab changes it. Reset returns the selection
 * to the all tab, and tapping the dimmed backdrop closes the popup without confirming.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.widget.BasePopup;
import com.calverex.personmodule.R;

public final class BillFilterPopup extends BasePopup {

    /**
     * Receives the chosen tag on confirm; it may stay null, in which case confirm only dismisses.
     */
    private FilterListener listener;

    private TextView tvAll;
    private TextView tvIncome;
    private TextView tvRecharge;
    private TextView tvCommission;
    private TextView tvRefund;
    private TextView tvIndemnity;
    private TextView tvExpend;
    private TextView tvBuy;
    private TextView tvForward;
    private TextView tvReset;
    private TextView tvConfirm;
    private ImageView ivAll;
    private ImageView ivRecharge;
    private ImageView ivRefund;
    private ImageView ivBuy;
    private ImageView ivForward;
    private View view;
    private TextView selectedTab;
    private String selectedTag = "0";

    public BillFilterPopup(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_payment_popup;
    }

    @Override
    protected final void initViews(View view) {
        tvAll = view.findViewById(R.id.tv_all);
        tvIncome = view.findViewById(R.id.tv_income);
        tvRecharge = view.findViewById(R.id.tv_recharge);
        tvCommission = view.findViewById(R.id.tv_commission);
        tvRefund = view.findViewById(R.id.tv_refund);
        tvIndemnity = view.findViewById(R.id.tv_indemnity);
        tvExpend = view.findViewById(R.id.tv_expend);
        tvBuy = view.findViewById(R.id.tv_buy);
        tvForward = view.findViewById(R.id.tv_forword);
        tvReset = view.findViewById(R.id.tv_reset);
        tvConfirm = view.findViewById(R.id.tv_confirm);

        ivAll = view.findViewById(R.id.iv_all);
        ivRecharge = view.findViewById(R.id.iv_recharge);
        ivRefund = view.findViewById(R.id.iv_refund);
        ivBuy = view.findViewById(R.id.iv_buy);
        ivForward = view.findViewById(R.id.il_forword);
        // Backdrop view: it is set to 20% opacity, and a click on it dismisses the popup (see
        // onClick).
        this.view = view.findViewById(R.id.view);
        this.view.setOnClickListener(this);
        this.view.setAlpha(0.2f);

        tvAll.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        tvCommission.setOnClickListener(this);
        tvRefund.setOnClickListener(this);
        tvIndemnity.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvForward.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // Only records tvAll as the current tab; it is not disabled here, and selectedTag keeps
        // its initial "0" until selectTab runs.
        selectedTab = tvAll;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // All seven category tabs go through selectTab; ids other than these and the three handled
        // below are ignored.
        if (id == R.id.tv_all
                || id == R.id.tv_recharge
                || id == R.id.tv_commission
                || id == R.id.tv_refund
                || id == R.id.tv_indemnity
                || id == R.id.tv_buy
                || id == R.id.tv_forword) {
            selectTab(v);
        } else if (id == R.id.tv_reset) {
            reset();
        } else if (id == R.id.tv_confirm) {
            // Confirm always dismisses, with or without a listener, and the tag is delivered
            // first.
            if (listener != null) {
                listener.onConfirm(selectedTag);
            }
            dismiss();
        } else if (id == R.id.view) {
            dismiss();
        }
    }

    /**
     * Behaves exactly like tapping the all tab, so selectedTag is taken from tvAll's own tag, not
     * reset to "0".
     */
    public final void reset() {
        selectTab(tvAll);
    }

    /**
     * view must be one of the tab TextViews and carry a String tag, or the casts here and below
     * fail; it takes the tag, re-enables the old tab, disables the new one, then shows only the
     * matching icon.
     */
    private void selectTab(View view) {
        selectedTag = (String) view.getTag();

        //恢复上个tab
        if (selectedTab != null) {
            selectedTab.setEnabled(true);
        }

        //选中当前选项
        int id = view.getId();
        // Because selectedTab was just re-enabled, selecting the same tab again leaves it
        // disabled, as before.
        if (id == R.id.tv_all) {
            tvAll.setEnabled(false);
        } else if (id == R.id.tv_recharge) {
            tvRecharge.setEnabled(false);
        } else if (id == R.id.tv_commission) {
            tvCommission.setEnabled(false);
        } else if (id == R.id.tv_refund) {
            tvRefund.setEnabled(false);
        } else if (id == R.id.tv_indemnity) {
            tvIndemnity.setEnabled(false);
        } else if (id == R.id.tv_buy) {
            tvBuy.setEnabled(false);
        } else if (id == R.id.tv_forword) {
            tvForward.setEnabled(false);
        }

        // Only all, buy, recharge, refund and forward have icons, so selecting commission or
        // indemnity hides every icon.
        ivAll.setVisibility(view.getId() == R.id.tv_all ? View.VISIBLE : View.GONE);
        ivBuy.setVisibility(view.getId() == R.id.tv_buy ? View.VISIBLE : View.GONE);
        ivRecharge.setVisibility(view.getId() == R.id.tv_recharge ? View.VISIBLE : View.GONE);
        ivRefund.setVisibility(view.getId() == R.id.tv_refund ? View.VISIBLE : View.GONE);
        ivForward.setVisibility(view.getId() == R.id.tv_forword ? View.VISIBLE : View.GONE);

        // Stored last so the next call re-enables this tab.
        selectedTab = (TextView) view;
    }

    /**
     * Anchors the popup below view, using the popupWindow inherited from BasePopup.
     */
    public final void showAt(View view) {
        popupWindow.showAsDropDown(view);
    }

    /**
     * str is selectedTag: the last selected tab's tag, or "0" if no tab has been selected yet.
     */
    public interface FilterListener {
        void onConfirm(String str);
    }

    public final void setListener(FilterListener listener) {
        this.listener = listener;
    }
}
