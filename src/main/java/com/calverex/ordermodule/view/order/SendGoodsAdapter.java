/*
 * Adapter for the goods of an order awaiting shipment, where the user ticks rows and sets how many
 * of each to ship. Each ListBean carries its own selected flag and number. The adapter also keeps
 * selectedGoods, the ticked beans in order, and chosenAmounts, the quantities changed with the
 * amount buttons. Binding limits or disables a row by its status and stock, then restores any
 * chosen amount, and clicks update both the bean and these collections.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.AmmountView;
import com.calverex.common.widget.RoundImageView;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.OrderSendBean.ListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：发货单商品Adapter
 */
public final class SendGoodsAdapter extends BaseListAdapter<ListBean> {

    // 选中状态的商品列表
    private List<ListBean> selectedGoods = new ArrayList<>();

    // Quantities the user has chosen, kept so that rebinding a row restores them.
    private Map<ListBean, Integer> chosenAmounts = new HashMap<>();

    public SendGoodsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getEmptyCount() {
        // Overrides the empty count to one row; view type 0 inflates the no-data layout.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.no_data_layout, parent, false);
            return new PlaceholderHolder(view);
        }

        view = inflater.inflate(R.layout.order_send_list_item_list, parent, false);
        return new SendGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SendGoodsViewHolder) {
            ((SendGoodsViewHolder) holder).onBind(position);
        }
    }

    /**
     * 描述：发货单商品ViewHolder
     */
    public final class SendGoodsViewHolder extends BaseViewHolder
            implements View.OnClickListener, AmmountView.AmmountChangeListener {

        public View itemView;
        public ImageView selectImage;
        public RoundImageView goodsImage;
        public TextView titleView;
        public TextView specView;
        public TextView batchView;
        public TextView sumView;
        public TextView priceView;
        public TextView unitView;
        public AmmountView amountView;
        public TextView deleteView;
        public TextView hintView;

        /**
         * Holds the bean from the last onBind; the amount callbacks write to it, so they act on
         * whichever item this recycled holder currently shows.
         */
        private ListBean goods;

        public SendGoodsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            selectImage = (ImageView) itemView.findViewById(R.id.iv_select);
            goodsImage = (RoundImageView) itemView.findViewById(R.id.iv);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            specView = (TextView) itemView.findViewById(R.id.tv_spec);
            batchView = (TextView) itemView.findViewById(R.id.tv_batch);
            sumView = (TextView) itemView.findViewById(R.id.tv_sum);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            unitView = (TextView) itemView.findViewById(R.id.tv_unit);
            amountView = (AmmountView) itemView.findViewById(R.id.ammout);
            deleteView = (TextView) itemView.findViewById(R.id.tv_del);
            hintView = (TextView) itemView.findViewById(R.id.tv_hint);

            selectImage.setOnClickListener(this);
            amountView.setAmmountClickListener(this);
        }

        @Override
        public final void onBind(int position) {
            goods = items.get(position);
            // Loads the image with "!160px" appended to its URL and shows load_failed as the
            // placeholder.
            ImageLoader.getInstance().loadImageWithPlaceholder(goods.getImg() + "!160px", R.drawable.load_failed, goodsImage);
            titleView.setText(goods.getTitle());
            specView.setText("规格：" + goods.getSpec());
            batchView.setText("型号：" + goods.getSn());
            priceView.setText(goods.getPrice());
            String predict = goods.getUnit();
            // A non-empty unit is cut to two characters plus ".." and given a leading slash, so
            // "pieces" becomes "/pi.." and "kg" becomes "/kg"; an empty or null unit is set
            // unchanged.
            if (!TextUtils.isEmpty(goods.getUnit())) {
                predict = goods.getUnit();
                if (predict.length() > 2) {
                    predict = predict.substring(0, 2) + "..";
                }
                predict = "/" + predict;
            }
            unitView.setText(predict);
            // The default range runs from 1 to the undelivered amount, and the control starts at
            // the top: 6 undelivered gives 1..6 showing 6.
            amountView.setGoodsStorage(goods.getUndeliverAmount());
            amountView.setMin(1);
            amountView.setMax(goods.getUndeliverAmount());
            amountView.setAmount(goods.getUndeliverAmount());
            selectImage.setSelected(goods.isSelected());
            // Re-enables the select icon on every bind, because disableControls may have turned it
            // off for the item this recycled holder showed before.
            selectImage.setEnabled(true);

            // Status "0" keeps the defaults. "1" and "3" disable the row and show a hint. "2"
            // disables the row when stock is 0 and otherwise narrows the range to the stock. Any
            // other value matches no case and keeps the defaults.
            switch (goods.getItemStatus()) {
                case "0":  //正常状态
                    hintView.setVisibility(View.GONE);
                    break;

                case "1":  //仓库无货
                    disableControls();
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText("仓库无货");
                    break;

                case "2":  //库存不足
                    // With no stock the bind ends here, so neither the saved quantity nor the
                    // bean's number is updated for this row.
                    if (goods.getStock() == 0) { //0表示该商品无库存
                        disableControls();
                        hintView.setText("库存不足");
                        hintView.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Stock replaces the undelivered amount as the limit: 10 undelivered with a
                    // stock of 4 gives a range of 1..4 starting at 4.
                    amountView.setGoodsStorage(goods.getStock());
                    amountView.setMin(1);
                    amountView.setMax(goods.getStock());
                    amountView.setAmount(goods.getStock());
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText("库存不足");
                    break;

                case "3":  //补货中
                    disableControls();
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText("补货中");
                    break;
            }
            // A quantity the user set earlier overrides the defaults above, so scrolling away and
            // back keeps it.
            if (chosenAmounts.containsKey(goods)) {
                amountView.setAmount(chosenAmounts.get(goods));
            }
            // Copies the control's value into the bean, so the bean carries a quantity even when
            // the user never touched the buttons.
            goods.setNumber(amountView.getAmount());
        }

        private void disableControls() {
            selectImage.setEnabled(false);
            amountView.setEnabled(false);
            amountView.setGoodsStorage(0);
        }

        @Override
        public void onClick(View v) { //更新商品选中状态
            int clickedPosition = getAdapterPosition();
            ListBean bean = items.get(clickedPosition);
            bean.setSelected(!bean.isSelected());

            // Keeps the flag and selectedGoods in step: a newly ticked bean is appended, and an
            // unticked one is removed.
            if (bean.isSelected()) {  //选中则添加到已选列表
                selectedGoods.add(bean);
            } else {  //未选中则从已选列表中移除
                selectedGoods.remove(bean);
            }

            // Redraws only this row to show the new tick, then lets the base adapter's listener
            // refresh the selected count.
            notifyItemChanged(clickedPosition);
            if (SendGoodsAdapter.this.listener != null) {
                SendGoodsAdapter.this.listener.onPageChanged(clickedPosition);  //更新选中数目
            }
        }

        @Override
        public void onSubtract() {
            // Steps down by one and stores the value read back from the control in both the bean
            // and chosenAmounts, so rebinding shows the same number; onAdd does the same one step
            // up.
            int number = amountView.getAmount();
            amountView.setAmount(number - 1);
            goods.setNumber(amountView.getAmount());
            chosenAmounts.put(goods, amountView.getAmount());
        }

        @Override
        public void onAdd() {
            int number = amountView.getAmount();
            amountView.setAmount(number + 1);
            goods.setNumber(amountView.getAmount());
            chosenAmounts.put(goods, amountView.getAmount());
        }
    }

    /**
     * @return 选中商品的个数
     */
    public int getSelectedCount() {
        // Counts from the beans' own flags across all items, not from selectedGoods.
        int selectedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selectedCount++;
            }
        }

        return selectedCount;
    }

    /**
     * 设置所有可选商品的选中状态
     */
    public void selectAll(boolean isSelected) {
        for (int i = 0; i < items.size(); i++) {
            ListBean bean = items.get(i);
            // Only status "0" goods, and status "2" goods with stock left, follow the requested
            // state. Goods with any other status are forced unselected, and status "2" goods
            // without stock are left as they are.
            if (bean.getItemStatus().equals("0")) {
                bean.setSelected(isSelected);
                // Each bean is in selectedGoods once, and only while it is selected.
                selectedGoods.remove(bean);
                if (isSelected) selectedGoods.add(bean);
            } else if (bean.getItemStatus().equals("2")) {
                if (bean.getStock() > 0) {
                    bean.setSelected(isSelected);
                    selectedGoods.remove(bean);
                    if (isSelected) selectedGoods.add(bean);
                }
            } else {
                bean.setSelected(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 返回选中状态的商品列表
     *
     * @return 选中状态的商品列表
     */
    public List<ListBean> getSelectedGoods() {
        // Returns the adapter's own list, so callers see later selection changes, and anything
        // they change alters it.
        return selectedGoods;
    }

}
