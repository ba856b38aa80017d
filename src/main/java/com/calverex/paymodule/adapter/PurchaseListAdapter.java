/*
 * Binds purchase-list items into RecyclerView rows, each with a select toggle, an amount stepper
 * and a delete button, and shows a no-data placeholder when the list is empty. onCreateViewHolder
 * picks the layout by view type, and onBindViewHolder passes purchase rows to the holder's onBind,
 * which reads items.get(position) and keeps that bean. Every user action in a row is reported
 * through the inherited listener as onItemAction(view, position). The position is looked up with
 * items.indexOf(bean) at the moment of the tap, and a tap on the select control also writes the
 * new selection into the bean.
 */
package com.calverex.paymodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.AmmountView;
import com.calverex.common.widget.RoundImageView;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.PurchaseListBean;

public final class PurchaseListAdapter extends BaseListAdapter<PurchaseListBean.UseBean> {

    private SwipeItemLayout.OnSwipeListener swipeListener;

    /**
     * With no items the base adapter is told there is one row, which onCreateViewHolder fills with
     * the placeholder layout for view type 0.
     */
    @Override
    protected final int getEmptyCount() {
        return 1;
    }

    public PurchaseListAdapter(Context context, SwipeItemLayout.OnSwipeListener l) {
        super(context);
        swipeListener = l;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // View type 1 gets a purchase row; 0 and any other value get the no-data placeholder.
            case 1:
                return new PurchaseListViewHolder(inflater.inflate(R.layout.car_item_purchase_list_holder, parent, false));
            case 0:
                return new PlaceholderHolder(inflater.inflate(R.layout.none_data_tv_layout, parent, false));
            default:
                return new PlaceholderHolder(inflater.inflate(R.layout.none_data_tv_layout, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders carry no data, so only purchase rows are bound.
        if (holder instanceof PurchaseListViewHolder) {
            ((PurchaseListViewHolder) holder).onBind(position);
        }
    }


    private final class PurchaseListViewHolder extends BaseViewHolder implements View.OnClickListener, AmmountView.AmmountChangeListener {

        private PurchaseListBean.UseBean bean;
        public ImageView selectView;
        public RoundImageView imageView;
        public TextView titleView;
        public TextView specView;
        public TextView batchView;
        public TextView priceView;
        public TextView unitView;
        public TextView limitView;
        public TextView countView;
        public AmmountView ammountView;
        public TextView turnoverView;
        public TextView sumView;
        private TextView deleteView;

        public PurchaseListViewHolder(View view) {
            super(view);
            selectView = (ImageView) view.findViewById(R.id.iv_select);
            imageView = (RoundImageView) view.findViewById(R.id.iv);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            specView = (TextView) view.findViewById(R.id.tv_spec);
            batchView = (TextView) view.findViewById(R.id.tv_batch);
            countView = (TextView) view.findViewById(R.id.tv_count);
            turnoverView = (TextView) view.findViewById(R.id.tv_turnover);
            sumView = (TextView) view.findViewById(R.id.tv_sum);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            unitView = (TextView) view.findViewById(R.id.tv_unit);
            ammountView = (AmmountView) view.findViewById(R.id.ammout);
            deleteView = (TextView) findView(R.id.tv_del);
            deleteView.setOnClickListener(this);
            ammountView.setAmmountClickListener(this);
            selectView.setOnClickListener(this);
            limitView = (TextView) view.findViewById(R.id.tv_limit);

        }

        @Override
        public final void onBind(final int position) {
            super.onBind(position);
            // The bean is cached on the holder so later clicks and stepper callbacks act on
            // whichever item this recycled row last showed.
            bean = PurchaseListAdapter.this.items.get(position);
            // The suffix "!360px" is appended to the image URL before loading.
            ImageLoader.getInstance().loadImageFit(bean.getImg() + "!360px", imageView);
            titleView.setText(bean.getTitle());
            specView.setText("规格：" + bean.getSpec());
            batchView.setText("型号：" + bean.getSn());
            priceView.setText(bean.getPrice());
            if (!TextUtils.isEmpty(bean.getUnit())) {
                String unit = bean.getUnit();
                // Units longer than two characters are cut to two plus "..", so "pack" shows as
                // "/pa.."; units of one or two characters are shown whole.
                if (unit.length() > 2) {
                    unit = unit.substring(0, 2) + "..";
                }
                unitView.setText("/" + unit);
                unitView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the unit's space, so the price position does
                // not shift between rows.
                unitView.setVisibility(View.INVISIBLE);
            }
            // The limit line uses the untruncated unit, unlike the unit view above.
            limitView.setText("限订：" + bean.getMax() + bean.getUnit());
            ammountView.setMin(bean.getMin());
            countView.setText("库存：" + bean.getStock());
            // The cast requires limitView's parent to be a RelativeLayout; the params are changed
            // below and applied with setLayoutParams after the stepper is set up.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) limitView.getLayoutParams();
            // A max of 0 means there is no limit: the limit line is collapsed to zero height and
            // the stepper is capped at 100000 only.
            if (bean.getMax() == 0) {
                layoutParams.height = 0;
                layoutParams.topMargin = 0;
            } else {
                // 15dp height and 7dp top margin are converted to pixels for the device density
                // each time a row is bound.
                layoutParams.height = DensityUtils.dp2px(context, 15.0F);
                layoutParams.topMargin = DensityUtils.dp2px(context, 7.0F);
            }
            ammountView.setMax(100000);
            // Storage gets the item's max, or 100000 when max is 0; for example, max 20 gives
            // storage 20 while the overall max stays 100000.
            ammountView.setGoodsStorage(bean.getMax() == 0 ? 100000 : bean.getMax());
            // The amount is set after min, max and storage have been applied for this item.
            ammountView.setAmount(bean.getAmount());
            limitView.setLayoutParams(layoutParams);
            bean.setIvSel(selectView);
            // Each view carries the bean as its tag, so a listener that receives the view in
            // onItemAction can read the item from it.
            ammountView.setTag(bean);
            selectView.setTag(bean);
            deleteView.setTag(bean);
            selectView.setSelected(bean.isSel());
        }

        @Override
        public final void onSubtract() {
            // onSubtract and onAdd both report ammountView itself; the listener tells them apart
            // only by reading the view's state.
            if (PurchaseListAdapter.this.listener != null) {
                int position = items.indexOf(bean);
                PurchaseListAdapter.this.listener.onItemAction(ammountView, position);
            }
        }

        @Override
        public final void onAdd() {
            if (PurchaseListAdapter.this.listener != null) {
                int position = items.indexOf(bean);
                PurchaseListAdapter.this.listener.onItemAction(ammountView, position);
            }
        }

        @Override
        public final void onClick(View view) {
            if (PurchaseListAdapter.this.listener != null) {
                int id = view.getId();
                // indexOf yields -1 if the bean has since been removed from items.
                int position = items.indexOf(bean);
                // A tap on iv_select or rl flips the selection, stores it in the bean and reports
                // selectView; any other clicked view, such as tv_del, is reported as itself.
                if (id == R.id.iv_select || id == R.id.rl) {
                    selectView.setSelected(!selectView.isSelected());
                    bean.setSel(selectView.isSelected());
                    PurchaseListAdapter.this.listener.onItemAction(selectView, position);
                } else {
                    PurchaseListAdapter.this.listener.onItemAction(view, position);
                }
            }
        }
    }
}
