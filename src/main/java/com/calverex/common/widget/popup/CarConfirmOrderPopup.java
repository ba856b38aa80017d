/*
 * Shows a bottom-anchored popup listing strings in a RecyclerView, lets the user tap one row, and
 * reports the chosen index to an OnItemSelectListener when the submit view is pressed. The
 * selection lives in selectedIndex on the popup. Row taps write it through CarItemClickListener,
 * and every bind reads it to set each row's icon, so that one index drives the whole list.
 * setItems resets the selection to -1, so any preselection through setSelectedIndex must come
 * after it. A click on either the close or the submit view dismisses the popup.
 */
package com.calverex.common.widget.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.base.App;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.BaseViewHolder;

import java.util.List;

/**
 * @decs:确认订单选择弹窗
 */
public final class CarConfirmOrderPopup extends BasePopupWindow implements View.OnClickListener {
    public TextView titleView;
    public ImageView closeView;
    public RecyclerView itemList;
    public TextView submitView;
    /**
     * -1 means nothing is chosen; it is package-private so CarItemClickListener can write it
     * directly.
     */
    int selectedIndex = -1;
    private CarItemAdapter adapter;
    private OnItemSelectListener listener;
    private boolean hasAddButton;

    public CarConfirmOrderPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_confirm_order_pop_layout;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        // This is 60% of App.screenHeight, truncated by the cast: a 1920-pixel screen gives 1152.
        return (int) (App.screenHeight * 0.6);
    }

    @Override
    protected void initContent(View view) {
        titleView = view.findViewById(R.id.title_tv);
        closeView = view.findViewById(R.id.close_iv);
        itemList = view.findViewById(R.id.rv);
        itemList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CarItemAdapter(context);

        itemList.setAdapter(adapter);
        submitView = view.findViewById(R.id.submit_tv);
        closeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit_tv) {
            // The button's text decides its mode. The add label reports -1 to the listener; any
            // other text reports the chosen row, but only if a row was picked and a listener is
            // set.
            if ("添加物流".equals(submitView.getText().toString())) {
                listener.onItemSelected(-1);
            } else {
                if (selectedIndex != -1 && listener != null) {
                    listener.onItemSelected(selectedIndex);
                }
            }
        }
        // This runs for both the close and the submit view, so every handled click ends by
        // dismissing.
        dismiss();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setItems(List<String> items) {
        // Each new list clears the selection, so call setSelectedIndex afterwards to preselect a
        // row.
        selectedIndex = -1;
        // On an empty list with hasAddButton set, only the button text changes and the adapter
        // keeps its previous items.
        if (items.size() == 0 && hasAddButton) {
            submitView.setText("添加物流");
        } else {
            submitView.setText("确定");
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

    }

    public void setSelectedIndex(int index) {
        // This does not refresh the adapter; rows show the new index the next time they are bound.
        this.selectedIndex = index;
    }

    @Override
    protected void initViews() {
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    public void show(View parent) {
        dimBackground();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void disableAddButton() {
        hasAddButton = false;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }

    final class CarItemAdapter extends BaseListAdapter<String> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.car_confirm_pop_item_layout, parent, false);
            return new CarItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof CarItemViewHolder) {
                ((CarItemViewHolder) holder).onBind(position);
            }
        }

        public CarItemAdapter(Context context) {
            super(context);
        }

        public final class CarItemViewHolder extends BaseViewHolder {
            public ImageView selectIcon;
            public TextView priceView;
            /**
             * Holds the string bound to this row, which CarItemClickListener uses to look up the
             * row's index.
             */
            String selectedItem;
            public TextView titleView;

            public CarItemViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title_tv);
                selectIcon = itemView.findViewById(R.id.select_iv);
                priceView = itemView.findViewById(R.id.price_tv);
                itemView.setOnClickListener(new CarItemClickListener(this, CarItemAdapter.this, CarConfirmOrderPopup.this));
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                selectedItem = items.get(position);
                titleView.setText(items.get(position));
                // Only the row whose position equals the popup's selectedIndex gets a selected
                // icon, so after notifyDataSetChanged at most one row shows as selected.
                selectIcon.setSelected(selectedIndex == position);
            }
        }
    }
}
