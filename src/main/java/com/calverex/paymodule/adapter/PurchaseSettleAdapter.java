/*
 * Shows the goods of a settlement, each row with an install switch and its own install-fee text.
 * setInstallBean turns the install configuration's status into the allowInstall and installing
 * flags. onBind fills a row, sets the switch from the bean and recomputes the fee. The toggle
 * callbacks write the installed flag into the bean and report the switch through the listener. Fee
 * text views are gathered in installFeeViews in holder creation order and looked up by item index
 * when a minimum fee is shared, so that step relies on holder i showing item i.
 */
package com.calverex.paymodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.util.DecimalUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.RoundImageView;
import com.calverex.common.widget.SwitchButton;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.PurchaseSettleBean;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseSettleAdapter extends BaseListAdapter<PurchaseSettleBean.ListBean.UseBean> {

    private SettleBean.InstallBean installBean;
    private boolean allowInstall;
    private int status;
    private boolean installing;

    /**
     * Each holder appends its fee view once in its constructor and entries are never removed; the
     * index is read as an item position.
     */
    private List<TextView> installFeeViews = new ArrayList<>();

    public final boolean isAllowInstall() {
        return allowInstall;
    }

    public final boolean isInstalling() {
        return installing;
    }

    /**
     * A null configuration only clears allowInstall and leaves installBean and installing as they
     * were.
     */
    public final void setInstallBean(SettleBean.InstallBean installBean) {
        if (installBean == null) {
            allowInstall = false;
        } else {
            this.installBean = installBean;
            this.status = installBean.getStatus();
            // Status 0 disallows install, 1 disallows it and marks installing, 2 allows it; other
            // values keep the earlier flags, and installing is never set back to false here.
            switch (status) {
                case 0:
                    allowInstall = false;
                    break;
                case 1:
                    allowInstall = false;
                    installing = true;
                    break;
                case 2:
                    allowInstall = true;
                    break;
                default:
                    break;
            }
        }
    }

    public PurchaseSettleAdapter(Context context) {
        super(context);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PurchaseSettleViewHolder(inflater.inflate(R.layout.car_purchase_goods_item_holder, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PurchaseSettleViewHolder) {
            ((PurchaseSettleViewHolder) holder).onBind(position);
        }
    }

    private final class PurchaseSettleViewHolder extends BaseViewHolder implements SwitchButton.OnStateChangedListener {

        private PurchaseSettleBean.ListBean.UseBean bean;
        private RoundImageView imageView;
        private TextView titleView;
        private TextView specView;
        private TextView batchView;
        private TextView priceView;
        private TextView unitView;
        private TextView sumView;
        private TextView ammountView;
        private LinearLayout installLayout;
        private TextView installFeeView;
        private SwitchButton installSwitch;


        public PurchaseSettleViewHolder(View view) {
            super(view);
            imageView = (RoundImageView) view.findViewById(R.id.iv);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            specView = (TextView) view.findViewById(R.id.tv_spec);
            batchView = (TextView) view.findViewById(R.id.tv_batch);
            sumView = (TextView) view.findViewById(R.id.tv_sum);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            unitView = (TextView) view.findViewById(R.id.tv_unit);
            ammountView = (TextView) view.findViewById(R.id.tv_ammout);
            installLayout = (LinearLayout) view.findViewById(R.id.ll_install);
            installFeeView = (TextView) view.findViewById(R.id.tv_install_fee);
            installSwitch = (SwitchButton) view.findViewById(R.id.swipe);
            installSwitch.setOnStateChangedListener(this);
            installFeeViews.add(installFeeView);
        }

        @Override
        public final void onBind(int position) {
            super.onBind(position);
            bean = items.get(position);
            // The install layout is hidden on every bind, and nothing in this holder shows it
            // again.
            installLayout.setVisibility(View.GONE);
            // The suffix "!160px" is appended to the image URL before loading.
            ImageLoader.getInstance().loadImageFit(bean.getImg() + "!160px", imageView);
            titleView.setText(bean.getTitle());
            specView.setText("规格：" + bean.getSpec());
            batchView.setText("型号：" + bean.getSn());
            priceView.setText(bean.getPrice());
            if (TextUtils.isEmpty(bean.getUnit())) {
                unitView.setVisibility(View.INVISIBLE);
            } else {
                unitView.setVisibility(View.VISIBLE);
                // Unlike the purchase list, the unit is shown untruncated and without a leading
                // slash.
                unitView.setText(bean.getUnit());
            }
            ammountView.setText("x" + bean.getAmount());
            installSwitch.setTag(bean);
            // The switch shows the bean's stored state before the fee is recomputed from it.
            installSwitch.setOpened(bean.isInstalled());
            updateInstallFee(bean.isInstalled());
        }

        //更新安装费
        private void updateInstallFee(boolean isInstalled) {
            //计算安装费用
            if (installBean != null && isInstalled) {
                String needPay = "0.00";
                int installUnit = 0;
                // This loop variable shadows the holder's bean field, which is why the rate branch
                // below uses this.bean for the current row.
                for (PurchaseSettleBean.ListBean.UseBean bean : items) {
                    if (bean.isInstalled()) {
                        installUnit++;
                        // needPay sums price × amount over all installed items. For example, A at
                        // 100 × 2 and B at 50 × 1 give 250.
                        needPay = DecimalUtils.add2(needPay, DecimalUtils.multiply2(bean.getPrice() + "", bean.getAmount() + ""));
                    }
                }
                String totalInstallFee;
                //未超过额度，按安装商品数均分最低安装费
                if (DecimalUtils.isGreaterThan(installBean.getLowest(), needPay)) {
                    // Example: with lowest 500, min 60 and needPay 250, the min is split over 2
                    // installed items, giving 30 in each installed row's fee view.
                    totalInstallFee = DecimalUtils.divide2(installBean.getMin() + "", String.valueOf(installUnit));
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isInstalled()) {
                            TextView feeTextView = installFeeViews.get(i);
                            feeTextView.setText("¥" + totalInstallFee);
                        }
                    }
                } else {//超过额度
                    // This row's fee is price × amount × rate / 100. For example, 100 × 2 at rate
                    // 5 gives 10, and other rows are left untouched.
                    totalInstallFee = DecimalUtils.divide2(DecimalUtils.multiply2(DecimalUtils.multiply2(this.bean.getPrice() + "", this.bean.getAmount() + ""), installBean.getRate()), "100");
                }
                // The current row's own fee view is written in both branches.
                installFeeView.setText("¥" + totalInstallFee);
            }
        }

        @Override
        public final void toggleToOn(SwitchButton view) {//安装
            // Only the bean flag changes here; the fee text is recomputed when the row is next
            // bound.
            installSwitch.setOpened(true);
            bean.setInstalled(true);
            if (PurchaseSettleAdapter.this.listener != null) PurchaseSettleAdapter.this.listener.onItemAction(view, items.indexOf(bean));
        }

        @Override
        public final void toggleToOff(SwitchButton view) {//不安装
            bean.setInstalled(false);
            installSwitch.setOpened(false);
            // Only this row's fee text is cleared; other rows keep any shared minimum share until
            // they are rebound.
            installFeeView.setText("");
            if (PurchaseSettleAdapter.this.listener != null) PurchaseSettleAdapter.this.listener.onItemAction(view, items.indexOf(bean));
        }

    }
}
