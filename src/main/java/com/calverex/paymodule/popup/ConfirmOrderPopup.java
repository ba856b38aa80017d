/*
 * Bottom-anchored popup that shows a list of strings with single choice and reports the chosen
 * index to a listener. setItems loads the rows and clears the selection, OrderItemClickListener
 * moves the shared selectedIndex when a row is tapped, and each row's onBind draws its tick from
 * that index. Submit passes selectedIndex, or -1 when the button shows the add-logistics label. A
 * click on the close or the submit view dismisses the popup.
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
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.paymodule.R;

import java.util.List;

/**
 * 确认订单-弹框
 */
public final class ConfirmOrderPopup extends BasePopupWindow implements View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView     titleView;
    public ImageView    closeView;
    public TextView     submitView;
    private OrderAdapter        adapter;
    private OnOrderSelectListener listener;
    /**
     * -1 means no row is chosen; it is package-visible so OrderItemClickListener can write it.
     */
    int selectedIndex = -1;

    /**
     * Only setItems reads this, so it must be set before setItems for the add-logistics label to
     * appear.
     */
    private boolean canAddLogistics;

    public ConfirmOrderPopup(Context context) {
        super(context);
    }

    @Override protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override protected int getHeight() {
        // For example, a 1920-pixel-high screen gives 1152.
        return (int) (App.screenHeight * 0.6);
    }

    @Override protected int getLayoutId() {
        return R.layout.car_confirm_order_pop_layout;
    }

    @Override protected void initContent(View contentView) {
        titleView = (TextView) contentView.findViewById(R.id.title_tv);
        closeView = (ImageView) contentView.findViewById(R.id.close_iv);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderAdapter(context);
        recyclerView.setAdapter(adapter);
        submitView = (TextView) contentView.findViewById(R.id.submit_tv);
        closeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override protected void initViews() {
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.submit_tv) {
            // The label written by setItems decides the mode, and -1 tells the listener to add
            // logistics rather than pick a row.
            if ("添加物流".equals(submitView.getText().toString())) {
                listener.onSelect(-1);
            } else if (selectedIndex != -1 && listener != null) {
                listener.onSelect(selectedIndex);
            }
        }
        // Runs for close and for submit alike, including a submit with nothing selected.
        dismiss();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 控制添加物流与确定按钮
     */
    public void setItems(List<String> items) {
        selectedIndex = -1;
        // In this branch the adapter is not given the empty list, so rows from an earlier call
        // stay in it.
        if (items.size() == 0 && canAddLogistics) {
            submitView.setText("添加物流");
        } else {
            submitView.setText("确定");
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    public void show(View view) {
        dimBackground();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void setCanAddLogistics(boolean canAddLogistics) {
        this.canAddLogistics = canAddLogistics;
    }

    public boolean isShowing() {
        return popupWindow == null ? true : popupWindow.isShowing();
    }

    public void setListener(OnOrderSelectListener listener) {
        this.listener = listener;
    }

    public interface OnOrderSelectListener {
        void onSelect(int index);
    }

    final class OrderAdapter extends BaseListAdapter<String> {

        // enclosing popup, used by the item click listener
        final ConfirmOrderPopup popup = ConfirmOrderPopup.this;

        public OrderAdapter(Context context) {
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
                    holder = new OrderItemHolder(view);
                    break;
                default:
                    holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                    break;
            }
            return holder;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Placeholder rows get no binding.
            if (holder instanceof OrderItemHolder) {
                ((OrderItemHolder) holder).onBind(position);
            }
        }

        public final class OrderItemHolder extends BaseViewHolder {

            public TextView titleView;
            public TextView     priceView;
            public ImageView    selectIcon;
            /**
             * Kept so the click listener can find the row's current index; with duplicate strings
             * indexOf returns the first match, so tapping a later duplicate selects the earlier
             * row.
             */
            String item;

            public OrderItemHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title_tv);
                selectIcon = (ImageView) itemView.findViewById(R.id.select_iv);
                priceView = (TextView) itemView.findViewById(R.id.price_tv);
                itemView.setOnClickListener(new OrderItemClickListener(this,OrderAdapter.this));
            }

            @Override public void onBind(int position) {
                super.onBind(position);
                item = items.get(position);
                titleView.setText(items.get(position));
                // Only the row whose position equals selectedIndex shows the tick, and a rebind
                // after the selection moves clears the old tick.
                selectIcon.setSelected(selectedIndex == position);
            }
        }
    }
}
