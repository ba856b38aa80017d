/*
 * Fills a RecyclerView with after-sale goods rows. Each row shows an order item's image, title,
 * spec, amount, price and after-sale status, plus an action button whose visibility, text and
 * style follow the item's status code. View type 0 and any unknown type get the no-data
 * placeholder layout; type 1 gets a goods row. A goods holder keeps the item it last bound. A tap
 * on its button reports the tapped view and that item's index in items to the adapter's listener
 * through onItemAction.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.SelectAfterSaleBean;

public final class AfterSaleGoodsAdapter extends BaseListAdapter<SelectAfterSaleBean.OrderItemBean> {


    public AfterSaleGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getEmptyCount() {
        // Returns one as the empty count that the base adapter works with.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 are mapped explicitly; any other value falls through to the same no-data
        // placeholder as type 0.
        switch (viewType) {
            case 0:
                return new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
            case 1:
                return new AfterSaleGoodsViewHolder(inflater.inflate(R.layout.order_after_sale_sel_goods_item, parent, false));
        }
        return new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only goods rows are bound; placeholder rows keep their inflated layout unchanged.
        if (holder instanceof AfterSaleGoodsViewHolder) {
            ((AfterSaleGoodsViewHolder) holder).onBind(position);
        }
    }

    private final class AfterSaleGoodsViewHolder extends BaseViewHolder implements View.OnClickListener {
        /**
         * Set on every bind so that onClick reports the item currently shown, not the one this
         * recycled holder showed first.
         */
        private SelectAfterSaleBean.OrderItemBean item;
        public ImageView image;
        public TextView title;
        public TextView spec;
        public TextView count;
        public TextView price;
        public TextView applyButton;
        public TextView statusLabel;

        public AfterSaleGoodsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            spec = (TextView) itemView.findViewById(R.id.tv_spec);
            count = (TextView) itemView.findViewById(R.id.tv_count);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            applyButton = (TextView) itemView.findViewById(R.id.tv_apply);
            statusLabel = (TextView) itemView.findViewById(R.id.tv_status);
            // The listener is registered once per holder, so the row is identified through the
            // stored item rather than a position captured here.
            applyButton.setOnClickListener(this);
        }

        @Override
        public final void onBind(int position) {
            // The position indexes items directly, so items must hold more than position entries.
            item = items.get(position);
            // The "!360px" suffix is appended to the image address before the image is loaded to
            // fit the view.
            ImageLoader.getInstance().loadImageFit(item.getImg() + "!360px", image);
            title.setText(item.getTitle());
            spec.setText("规格：" + item.getSpec());
            count.setText("x" + item.getAmount());
            price.setText("¥" + item.getPrice());
            // getStatus must not return null here, since its text and code are both read.
            statusLabel.setText("售后状态：" + item.getStatus().getTxt());
            applyButton.setTag(item);
            String status = item.getStatus().getStatus();
            // INVISIBLE keeps the label's space, so rows with status "100" stay the same height as
            // the others.
            statusLabel.setVisibility("100".equals(status) ? View.INVISIBLE : View.VISIBLE);
            // Visibility, background and text colour are reset before the switch because holders
            // are recycled; without this a button shown or restyled for an earlier row would carry
            // over.
            applyButton.setVisibility(View.INVISIBLE);
            applyButton.setBackground(getDrawable(R.drawable.bg_pressed_shape_sel));
            applyButton.setTextColor(getColorRes(R.color.del));

            // The status must not be null, because a switch on a null String throws
            // NullPointerException. Codes 100, 101, 200, 600 and 800 show the button with their
            // own text, and 101 also swaps the background and text colour. Other listed or
            // unlisted codes leave it hidden. For example, "800" makes it visible with
            // order_re_apply text in the default style.
            switch (status) {
                case "100":
                    applyButton.setVisibility(View.VISIBLE);
                    applyButton.setText(getStringRes(R.string.order_apply_after_sale));
                    break;
                case "101":
                    applyButton.setVisibility(View.VISIBLE);
                    applyButton.setText(getStringRes(R.string.order_cancel_apply));
                    applyButton.setBackground(getDrawable(R.drawable.round_ccc_circle_bac));
                    applyButton.setTextColor(getColorRes(R.color.weight_color));
                    break;
                case "200":
                    applyButton.setVisibility(View.VISIBLE);
                    applyButton.setText(getStringRes(R.string.order_apply_send));
                    break;
                case "300":
                    break;
                case "400":
                    break;
                case "500":
                    break;
                case "600":
                    applyButton.setVisibility(View.VISIBLE);
                    applyButton.setText(getStringRes(R.string.order_apply_confirm));
                    break;
                case "700":
                    break;
                case "800":
                    applyButton.setVisibility(View.VISIBLE);
                    applyButton.setText(getStringRes(R.string.order_re_apply));
                    break;
                case "900":
                    break;
            }
        }

        @Override
        public final void onClick(View v) {
            // indexOf returns the first equal element, so duplicate entries report the first
            // match, and an item no longer in items reports -1.
            if (AfterSaleGoodsAdapter.this.listener != null) {
                AfterSaleGoodsAdapter.this.listener.onItemAction(v, items.indexOf(item));
            }
        }
    }
}
