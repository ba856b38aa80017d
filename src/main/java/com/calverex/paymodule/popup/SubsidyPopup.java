/*
 * Bottom-anchored popup for choosing whether to spend subsidy money on an order. updateSubsidy
 * works out the usable amount and lists an optional row offering that amount, followed by a row
 * declining it; getSubsidyFee returns the amount. SubsidyItemClickListener moves selectedIndex,
 * and submit passes it to the listener before the popup closes.
 */
package com.calverex.paymodule.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.util.ArithUtils;
import com.calverex.paymodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单--补贴金选择控件
 */
public final class SubsidyPopup extends BasePopupWindow implements View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView     titleView;
    public ImageView    closeView;
    public TextView     submitView;
    private SubsidyAdapter        adapter;
    private OnSubsidySelectListener listener;

    /**
     * Starts at 0, so the first row is preselected; updateSubsidy does not reset it, so it keeps
     * any choice made earlier. If only the decline row is listed, index 0 is that row.
     */
    int    selectedIndex = 0;
    /**
     * Written only when the available subsidy is positive, so otherwise getSubsidyFee returns the
     * value from an earlier call.
     */
    private String subsidyFee="0";

    public SubsidyPopup(Context context) {
        super(context);
    }

    @Override protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override protected int getHeight() {
        // For example, a 1920-pixel-high screen gives 864.
        return (int) (App.screenHeight * 0.45);
    }

    @Override protected int getLayoutId() {
        return R.layout.car_confirm_order_subsidy_layout;
    }

    @Override protected void initContent(View contentView) {
        titleView = (TextView) contentView.findViewById(R.id.title_tv);
        titleView.setText("补贴金");
        closeView = (ImageView) contentView.findViewById(R.id.close_iv);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SubsidyAdapter(context);
        recyclerView.setAdapter(adapter);
        submitView = (TextView) contentView.findViewById(R.id.submit_tv);
        closeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override protected void initViews() {
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    @Override public void onClick(View v) {
        // The listener gets the row index, and the caller reads the amount through getSubsidyFee.
        if (v.getId() == R.id.submit_tv && selectedIndex != -1 && listener != null) {
            listener.onSelect(selectedIndex);
        }
        dismiss();
    }

    public void updateSubsidy(SettleBean.SubsidyBean subsidy, String goodsTempFee) {
        adapter.clearItems();
        List<String> tempItems  = new ArrayList<>();
        // This local shadows the field, which is why the assignments below use this.subsidyFee.
        String       subsidyFee = subsidy.getFee(); //可用补贴金
        // The offering row is added only when this comparison of the available fee with 0 is
        // positive.
        if (ArithUtils.subtractStrings(subsidyFee,"0") > 0) {
            // The cap is goodsTempFee times rate times 0.01. If multiplyDoubles returns the
            // product, a goods fee of 200 at rate 10 gives a cap of 20.
            double tempSubsidyFee =  ArithUtils.multiplyDoubles(goodsTempFee, String.valueOf(ArithUtils.multiplyDoubles(subsidy.getRate(), "0.01")));
            // The smaller of cap and available fee is kept: with the cap of 20, an available fee
            // of 15 gives 15 and an available fee of 30 gives 20.
            if(ArithUtils.subtractStringValues(String.valueOf(tempSubsidyFee),subsidyFee)>0){
                this.subsidyFee = subsidy.getFee();
            }else {
                this.subsidyFee =ArithUtils.toMoneyString(tempSubsidyFee);
            }
            // The amount is also never allowed to exceed goodsTempFee itself.
            if(ArithUtils.subtractStringValues(this.subsidyFee,goodsTempFee)>0){
                this.subsidyFee = goodsTempFee;
            }
            tempItems.add("本订单可使用补贴金：¥" + this.subsidyFee);
        }
        // The decline row is always last, so its index is 1 when the offering row exists and 0
        // otherwise.
        tempItems.add("不使用补贴金");
        adapter.setItems(tempItems);
        adapter.notifyDataSetChanged();
    }

    public String getSubsidyFee() {
        return subsidyFee;
    }

    public void show(View view) {
        dimBackground();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void setListener(OnSubsidySelectListener listener) {
        this.listener = listener;
    }

    public interface OnSubsidySelectListener {
        void onSelect(int index);
    }

    final class SubsidyAdapter extends BaseListAdapter<String> {

        // enclosing popup, used by the item click listener
        final SubsidyPopup popup = SubsidyPopup.this;

        public SubsidyAdapter(Context context) {
            super(context);
        }

        /**
         * onCreateViewHolder maps view type 0 and any unknown type to the no-data placeholder and
         * type 1 to a selectable row.
         */
        @Override protected int getEmptyCount() {
            return 1;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = null;
            switch (viewType) {
                case 0:
                    holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                    break;
                case 1:
                    View view = inflater.inflate(R.layout.car_confirm_pop_item_layout, parent, false);
                    holder = new SubsidyItemHolder(view);
                    break;
                default:
                    holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                    break;
            }
            return holder;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Placeholder rows get no binding.
            if (holder instanceof SubsidyItemHolder) {
                ((SubsidyItemHolder) holder).onBind(position);
            }
        }

        public final class SubsidyItemHolder extends BaseViewHolder {

            public TextView titleView;
            public TextView     priceView;
            public ImageView    selectIcon;
            /**
             * Kept so SubsidyItemClickListener can find this row's current index with indexOf.
             */
            String item;

            public SubsidyItemHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title_tv);
                selectIcon = (ImageView) itemView.findViewById(R.id.select_iv);
                priceView = (TextView) itemView.findViewById(R.id.price_tv);
                itemView.setOnClickListener(new SubsidyItemClickListener(this,SubsidyAdapter.this));
            }

            @Override public void onBind(int position) {
                super.onBind(position);
                item = items.get(position);
                titleView.setText(items.get(position));
                // Only the row at selectedIndex shows the tick.
                selectIcon.setSelected(selectedIndex == position);
            }
        }
    }
}
