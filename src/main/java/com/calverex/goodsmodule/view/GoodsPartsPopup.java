/*
 * Popup anchored at the bottom, 0.67 of App.screenHeight tall, listing parts in swipeable rows.
 * filterOutSelected appends only parts whose ids are not already in selectedParts, then takes the
 * adapter's items as the new selectedParts. Repeated calls therefore append only parts not yet
 * shown. Submit runs the callback and then dismisses, while cancel just dismisses.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.bean.PartsListBean;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.PartsPopupAdapter;

import java.util.ArrayList;
import java.util.List;

public final class GoodsPartsPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Forwarded to the adapter as its editable flag.
     */
    private boolean multiSelect;
    private TextView cancelView;
    private TextView submitView;
    private RecyclerView partsList;
    private PartsPopupAdapter partsAdapter;
    private PartsSubmitCallback submitCallback;
    private List<PartsListBean> selectedParts = new ArrayList<>();

    public interface PartsSubmitCallback {
        void onSubmit();
    }

    public GoodsPartsPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_parts_list_pop_layout;
    }

    @Override
    protected int getHeight() {
        // Example: a screenHeight of 1920 gives 1286.4, which the cast truncates to 1286.
        return (int) (App.screenHeight * 0.67);
    }

    @Override
    protected void initContent(View view) {
        cancelView = view.findViewById(R.id.tv);
        cancelView.setOnClickListener(this);
        partsList = view.findViewById(R.id.rv);
        partsList.setLayoutManager(new LinearLayoutManager(context));
        partsAdapter = new PartsPopupAdapter(context);
        partsList.setAdapter(partsAdapter);
        // Attaches SwipeItemLayout's touch handling so rows can be swiped.
        partsList.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(context));
        submitView = view.findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        partsAdapter.setEditable(this.multiSelect);
    }

    @Override
    protected void initViews() {
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    public void showAt(View parent) {
        if (popupWindow != null) {
            // The background is dimmed before the popup appears at the bottom of the parent's
            // window.
            dimBackground();
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv) {
            dismiss();
        } else if (id == R.id.tv_submit && submitCallback != null) {
            submitCallback.onSubmit();
            dismiss();
        }
    }

    /**
     * The parameter shadows the field of the same name, so partsList here is the caller's list,
     * and it is modified in place.
     */
    public void filterOutSelected(List<PartsListBean> partsList) {
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException. Example: with selected ids 1 and 2 and
        // incoming ids 1, 3 and 4, part 1 is removed and parts 3 and 4 are appended.
        List<PartsListBean> tempList = new ArrayList<>();
        for (PartsListBean allParts : partsList) {
            for (PartsListBean userParts : selectedParts) {
                if (allParts.getId().equals(userParts.getId())) {
                    tempList.add(allParts);
                }
            }
        }
        for (PartsListBean bean : tempList) {
            partsList.remove(bean);
        }
        partsAdapter.appendItems(partsList);
        // selectedParts becomes whatever getItems returns, so the next call skips everything
        // already in the adapter.
        selectedParts = partsAdapter.getItems();
    }

    public void setSubmitCallback(PartsSubmitCallback callback) {
        this.submitCallback = callback;
    }
}
