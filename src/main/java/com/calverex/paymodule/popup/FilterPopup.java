/*
 * Popup opened at the right edge that shows filter options in a three-column grid, where entries
 * with pid 0 are full-width headings and the rest are selectable cells. setChildList stores
 * childList, which the adapter and FilterSpanSizeLookup both read by position, and clears
 * selectedIndex. FilterItemClickListener writes selectedIndex on a tap. Confirm hands the selected
 * child to the listener and reset hands it null, and both then dismiss.
 */
package com.calverex.paymodule.popup;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.GoodsFilterBean;

import java.util.List;

/**
 *  筛选-弹框
 */
public final class FilterPopup extends BasePopupWindow implements View.OnClickListener{

    private RecyclerView recyclerView;
    private FilterAdapter   adapter;
    private TextView        confirmView,resetView;
    /**
     * FilterSpanSizeLookup reads spans from this list by grid position, so its order must match
     * the adapter's items.
     */
    List<GoodsFilterBean.Child> childList;

    /**
     *  已选的位置，默认为-1，表示未选中
     */
    int                     selectedIndex       = -1;

    private OnFilterConfirmListener listener;

    public interface OnFilterConfirmListener {
        void onConfirm(GoodsFilterBean.Child filter);
    }

    /**
     * Items are replaced, and any earlier selection is cleared.
     */
    public void setChildList(List<GoodsFilterBean.Child> childList) {
        // The adapter is created in initContent, so this must not be called before initContent has
        // run.
        this.childList = childList;
        selectedIndex = -1;
        adapter.setItems(childList);
        adapter.notifyDataSetChanged();
    }

    public FilterPopup(Context context) {
        super(context);
    }

    @Override protected int getLayoutId() {
        return R.layout.car_popup_filter;
    }

    @Override protected int getWidth() {
        // For example, a 1080-pixel-wide screen gives 810.
        return (int) (App.screenWidth * 0.75);
    }

    @Override protected int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override protected void initContent(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        // Three spans, so a heading that takes all three sits on its own row and options fill up
        // to three per row.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSpanSizeLookup(new FilterSpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);
        adapter = new FilterAdapter(context);
        recyclerView.setAdapter(adapter);
        confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
        resetView = (TextView) contentView.findViewById(R.id.tv_reset);
        confirmView.setOnClickListener(this);
        resetView.setOnClickListener(this);
    }

    @Override protected void initViews() {
        popupWindow.setAnimationStyle(com.calverex.common.R.style.popwin_right_anim_style);
    }

    public void show(View parent) {
        dimBackground();
        popupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // Nothing is reported when no option was chosen, but the popup still closes.
            if (childList != null && selectedIndex != -1 && listener != null) {
                listener.onConfirm(childList.get(selectedIndex));
            }
            dismiss();
        } else if (id == R.id.tv_reset) {
            // The choice is cleared before the callback, and null tells the listener that no
            // filter applies.
            selectedIndex = -1;
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onConfirm(null);
            }
            dismiss();
        }
    }

    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    final class FilterAdapter extends BaseListAdapter<GoodsFilterBean.Child> {

        // enclosing popup, used by the item click listener
        final FilterPopup popup = FilterPopup.this;

        public FilterAdapter(Context context) {
            super(context);
        }

        @Override public int getItemViewType(int position) {
            // Type 2 is a heading for pid 0 and type 1 is a selectable option; these are the only
            // two types onCreateViewHolder builds.
            return items.get(position).getPid() == 0 ? 2 : 1;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                int viewType) {
            BaseViewHolder holder = null;
            switch (viewType) {
                case 1:
                    holder = new FilterItemHolder(
                            inflater.inflate(R.layout.car_item_filter_item, parent, false));
                    break;
                case 2:
                    holder = new FilterTitleHolder(
                            inflater.inflate(R.layout.car_item_filter_title, parent, false));
                    break;
            }

            return holder;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both holder kinds extend BaseViewHolder, so every row is bound here.
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).onBind(position);
            }
        }

        final class FilterItemHolder extends BaseViewHolder {

            private LinearLayout rootLayout;
            private TextView     nameView;
            /**
             * Kept so the click listener can look up this row's current index with indexOf.
             */
            GoodsFilterBean.Child child;

            public FilterItemHolder(View itemView) {
                super(itemView);
                rootLayout = (LinearLayout) findView(R.id.filtrate_root_ll);
                nameView = (TextView) findView(R.id.filtrate_item_tv);
                rootLayout.setOnClickListener(new FilterItemClickListener(this,FilterAdapter.this));
            }

            @Override public void onBind(int position) {
                child = items.get(position);
                nameView.setText(items.get(position).getName());
                // The selected option uses main_color and all others use weight_color; the root's
                // selected state mirrors the same test.
                nameView.setTextColor(position == selectedIndex ? getColorRes(R.color.main_color)
                        : getColorRes(R.color.weight_color));
                rootLayout.setSelected(position == selectedIndex);
            }
        }

        /**
         * It sets no click listener, so a heading never becomes the selected index.
         */
        private final class FilterTitleHolder extends BaseViewHolder {

            private TextView titleView;

            public FilterTitleHolder(View itemView) {
                super(itemView);
                titleView = (TextView) findView(R.id.filtrate_title_tv);
            }

            @Override public void onBind(int position) {
                super.onBind(position);
                titleView.setText(items.get(position).getName());
            }
        }
    }
}
