/*
 * Shows after-sale records in a RecyclerView, one row per record. Each row shows the record's
 * nested order item and an action button whose text and style follow the status code. View type 1
 * gets a record row and every other type gets a no-data placeholder, and only record rows are
 * bound. Whole-row taps go through AfterSaleClickListener and button taps through the holder
 * itself; both end at the shared adapter listener with the item's index.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.AfterSaleRecordBean;

/**
 * 售后记录Adapter
 */

public final class AfterSaleRecordAdapter extends BaseListAdapter<AfterSaleRecordBean.ListBean> {

    public AfterSaleRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Reports 1 to the base class's empty-count hook; the placeholder built for view type 0 uses
     * the no-data layout.
     */
    @Override protected int getEmptyCount() {
        return 1;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Type 0 and the default branch both inflate no_data_layout, so any type other than 1
        // shows the placeholder.
        switch (viewType) {
            case 0:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
            case 1:
                holder = new AfterSaleViewHolder(
                        inflater.inflate(R.layout.order_after_sale_record_item, parent, false));
                break;
            default:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders are never bound, so the empty layout keeps its inflated content.
        if (holder instanceof AfterSaleViewHolder) {
            ((AfterSaleViewHolder) holder).onBind(position);
        }
    }

    /**
     * Whole-row clicks go to onPageChanged and the action button goes to onItemAction, both with the
     * item's current index in the list.
     */
    final class AfterSaleViewHolder extends BaseViewHolder implements View.OnClickListener {

        public TextView orderSnText;
        public TextView statusText;
        public TextView typeText;
        public TextView timeText;
        public ImageView imageView;
        public TextView priceText;
        public TextView titleText;
        public TextView specText;
        public TextView countText;
        public RelativeLayout layout;
        public TextView applyButton;
        /**
         * Set only in onBind; AfterSaleClickListener and onClick below both look it up in the list
         * to get the row's index.
         */
        AfterSaleRecordBean.ListBean item;
        private AfterSaleRecordBean.ListBean.OrderItemBean orderItem;

        public AfterSaleViewHolder(View itemView) {
            super(itemView);
            orderSnText = (TextView) itemView.findViewById(R.id.tv_order_sn);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            specText = (TextView) itemView.findViewById(R.id.tv_spec);
            layout = (RelativeLayout) itemView.findViewById(R.id.rl);
            applyButton = (TextView) itemView.findViewById(R.id.tv_apply);

            // The row listener is a separate object holding this holder and the adapter, while the
            // button uses this holder's own onClick.
            itemView.setOnClickListener(new AfterSaleClickListener(this, AfterSaleRecordAdapter.this));
            applyButton.setOnClickListener(this);
        }

        @Override public void onBind(int i) {
            item = items.get(i);
            // Every value shown below comes from the nested order item, not from the list bean
            // itself.
            orderItem = item.getOrderItem();
            orderSnText.setText("售后单号：" + orderItem.getReturnOrdersSn());
            statusText.setText(orderItem.getStatus().getTxt());
            // The type is turned into a string before comparing, so a numeric 1 and a string "1"
            // both give 换货; any other value, including null which becomes "null", gives 补配件.
            typeText.setText("类型：" + ("1".equals(orderItem.getType() + "") ? "换货" : "补配件"));
            timeText.setText(orderItem.getCreatedAt());
            // The "!360px" suffix is appended to the image URL unchanged before loading.
            ImageLoader.getInstance().loadImageFit(orderItem.getImg() + "!360px", imageView);
            priceText.setText(orderItem.getPrice());
            titleText.setText(orderItem.getTitle());
            specText.setText("规格：" + orderItem.getSpec());
            // The count is shown only for a non-empty amount other than "0": "3" shows "x3", while
            // null, "" or "0" hides the view.
            if (orderItem.getAmount() != null && !"".equals(orderItem.getAmount())
                    && !"0".equals(orderItem.getAmount())) {
                countText.setVisibility(View.VISIBLE);
                countText.setText("x" + orderItem.getAmount());
            } else {
                countText.setVisibility(View.GONE);
            }

            // The button carries the bound bean as its tag, so code that receives the clicked view
            // can read the record from it.
            applyButton.setTag(item);
            // The status code is turned into a string so the switch can match text cases such as
            // "800".
            String status = orderItem.getStatus().getStatus() + "";
            // The default style is reset on every bind before the switch; otherwise a recycled row
            // last bound with status "101" would keep the grey background and colour.
            applyButton.setBackground(getDrawable(R.drawable.bg_pressed_shape_sel));
            applyButton.setTextColor(getColorRes(R.color.del));
            switch (status) {
                case "800":
                    applyButton.setText(getStringRes(R.string.order_re_apply));
                    break;
                case "200":
                    applyButton.setText(getStringRes(R.string.order_apply_send));
                    break;
                case "600":
                    applyButton.setText(getStringRes(R.string.order_apply_confirm));
                    break;
                // Status "101" is the only case that changes the button's style, using the grey
                // round background and the sub-content text colour.
                case "101":
                    applyButton.setText(getStringRes(R.string.order_cancel_apply));
                    applyButton.setBackground(getDrawable(R.drawable.round_ccc_circle_bac));
                    applyButton.setTextColor(getColorRes(R.color.sub_content_color));
                    break;
                case "300":
                case "400":
                case "500":
                case "700":
                case "900":
                    applyButton.setText(getStringRes(R.string.order_see_details));
                    break;
                case "100":
                    applyButton.setText(getStringRes(R.string.order_apply_after_sale));
                    break;
                // An unlisted status leaves the button text from the previous bind, while the
                // style has already been reset above.
                default:
                    break;
            }
        }

        @Override public void onClick(View v) {
            if (AfterSaleRecordAdapter.this.listener != null) {
                // The index comes from indexOf on the bound item, so it follows the item if the
                // list has shifted since binding.
                AfterSaleRecordAdapter.this.listener.onItemAction(v, items.indexOf(item));
            }
        }
    }
}
