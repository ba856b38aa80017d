/*
 * Runs a slide-in popup that lists one filter's child options. bindFilter fills the title and
 * list, tapping a row toggles that option through the adapter, and the outside area, the back icon
 * and the submit button all just dismiss it. The dismissal reaches any dismissCallback through
 * FilterPopupDismissListener. bindFilter uses titleText and adapter, so initContent must have run
 * first.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.OnItemActionListener;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.FilterDetailsAdapter;
import com.calverex.goodsmodule.data.bean.GoodsChildBean;
import com.calverex.goodsmodule.data.bean.GoodsFilterBean;

import java.util.List;

public final class FilterDetailsPopup extends BasePopupWindow implements View.OnClickListener,
        OnItemActionListener {
    
    private View outView;
    private TextView titleText;
    private RecyclerView rv;
    private FilterDetailsAdapter adapter;
    
    public FilterDetailsPopup(Context context) {
        super(context);
    }
    
    public void bindFilter(GoodsFilterBean filter) {
        titleText.setText(filter.getName());
        List<GoodsChildBean> childs = filter.getChilds();
        // Each child is stamped with the filter's id as its parent id before it goes to the
        // adapter; a filter with no children gives an empty list.
        for (int i = 0; i < childs.size(); i++) {
            GoodsChildBean child = childs.get(i);
            child.setParentId(filter.getId());
        }
        adapter.setItems(childs);
        adapter.notifyDataSetChanged();

    }
    
    @Override
    public void dismiss() {
        // Calling dismiss when the popup is not showing does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.goods_filter_details_pop_layout;
    }
    
    @Override
    protected void initContent(View rootView) {
        outView = rootView.findViewById(R.id.out_view);
        outView.setOnClickListener(this);
        titleText = rootView.findViewById(R.id.top_bar_title_name_tv);
        rootView.findViewById(R.id.filter_details_pop_submit_tv).setOnClickListener(this);
        rootView.findViewById(R.id.top_bar_left_iv).setOnClickListener(this);
        rv = rootView.findViewById(R.id.filter_details_rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FilterDetailsAdapter(context);
        rv.setAdapter(adapter);
        adapter.setListener(this);
        popupWindow.setAnimationStyle(R.style.goods_pop_right_to_left_style);
        // Dismissal from any path, including the click handlers below, is forwarded to
        // dismissCallback by this listener.
        popupWindow.setOnDismissListener(new FilterPopupDismissListener(this));
    }
    
    public void showAt(View view) {
        if (popupWindow != null) {
            // NO_GRAVITY with offset 0,0 places the popup at the window's top-left, and the
            // background is dimmed only when the popup exists.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            dimBackground();
        }
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit closes the popup just like the back icon and the outside area; nothing else
        // happens on submit here.
        if (id == R.id.out_view || id == R.id.top_bar_left_iv || id == R.id.filter_details_pop_submit_tv) {
            dismiss();
        }

    }

    @Override
    public void onPageChanged(int position) {
        adapter.toggleSelected(position);

    }

    @Override
    public void onItemAction(Object target, int action) {
        
    }
}
