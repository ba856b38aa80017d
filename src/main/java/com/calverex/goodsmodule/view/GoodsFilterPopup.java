/*
 * Popup for choosing goods filter options. setFilters shares one list of filter groups with the
 * FilterAdapter, and the children in those groups carry selected flags. Reset clears those flags
 * and rebinds. Submit dismisses the popup, joins the ids of the selected children into a
 * comma-separated string and hands it to the callback. setFilters and setFilterCallback use the
 * adapter built in initContent, so the content must be created first.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BasePopupWindow;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.FilterAdapter;
import com.calverex.goodsmodule.data.bean.GoodsChildBean;
import com.calverex.goodsmodule.data.bean.GoodsFilterBean;

import java.util.ArrayList;
import java.util.List;

public final class GoodsFilterPopup extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView filterList;
    private FilterAdapter filterAdapter;
    private TextView resetButton;
    private TextView submitButton;
    /**
     * Starts empty, so reset and submit loop over nothing until setFilters is called.
     */
    private List<GoodsFilterBean> filters = new ArrayList<>();
    /**
     * The same callback also goes to the adapter. When it is null, submit only dismisses.
     */
    private GoodsFilterCallback filterCallback;

    public interface GoodsFilterCallback {
        void onFilterSelected(GoodsFilterBean filterBean);
        void onFilterChanged(String keyword, String attribute);
    }

    public GoodsFilterPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_filter_pop_layout;
    }

    @Override
    protected void initContent(View view) {
        // 点击选择类型外部列表关闭
        view.findViewById(R.id.out_view).setOnClickListener(this);

        filterList = view.findViewById(R.id.rv);
        filterList.setLayoutManager(new LinearLayoutManager(context));
        filterAdapter = new FilterAdapter(context);
        filterList.setAdapter(filterAdapter);

        resetButton = view.findViewById(R.id.filter_reset_tv);
        resetButton.setOnClickListener(this);
        submitButton = view.findViewById(R.id.filter_submit_tv);
        submitButton.setOnClickListener(this);

        popupWindow.setAnimationStyle(R.style.goods_pop_right_to_left_style);
    }

    public void showAt(View view) {
        if (popupWindow != null) {
            // Shown at the window origin with no gravity, then the background is dimmed.
            // EventListLoadListener undoes the dimming on dismiss.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            dimBackground();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.out_view) {
            dismiss();
        } else if (id == R.id.filter_reset_tv) {
            // Clears the flag on every child in every group, then rebinds the adapter with the
            // same list.
            for (int i = 0; i < filters.size(); i++) {
                List<GoodsChildBean> childs = filters.get(i).getChilds();
                for (int j = 0; j < childs.size(); j++) {
                    childs.get(j).setSelected(false);
                }
            }
            filterAdapter.setItems(filters);
            filterAdapter.notifyDataSetChanged();
        } else if (id == R.id.filter_submit_tv) {
            // The popup is dismissed before the callback check, so it closes whether or not a
            // callback is set.
            dismiss();
            if (filterCallback != null) {
                // 拼接属性
                String attribute = "";
                for (int i = 0; i < filters.size(); i++) {
                    List<GoodsChildBean> childs = filters.get(i).getChilds();
                    for (int j = 0; j < childs.size(); j++) {
                        GoodsChildBean bean = childs.get(j);
                        if (bean.isSelected()) {
                            // Example: selected children with ids 3 and 7 give "3,7,", which the
                            // trim below turns into "3,7". With nothing selected the string stays
                            // "" and the trim is skipped.
                            attribute += bean.getId() + ",";
                        }
                    }
                }
                if (attribute.length() > 0) {
                    attribute = attribute.substring(0, attribute.length() - 1);
                }
                // The keyword is passed empty, so only attribute carries the selection.
                filterCallback.onFilterChanged("", attribute);
            }
        }
    }

    public void setFilters(List<GoodsFilterBean> filters) {
        // Keeps the same list object the adapter receives, so reset and submit read flags on the
        // very objects the adapter displays.
        this.filters = filters;
        filterAdapter.setItems(filters);
    }

    public void setFilterCallback(GoodsFilterCallback filterCallback) {
        this.filterCallback = filterCallback;
        filterAdapter.setFilterListener(filterCallback);
    }

    public void refreshList() {
        // Rebinds the rows without replacing data. EventListRefreshListener calls this on dismiss.
        filterAdapter.notifyDataSetChanged();
    }
}
