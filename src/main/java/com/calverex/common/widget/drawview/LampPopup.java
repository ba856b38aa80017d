/*
 * Bottom popup for picking a lamp, with three horizontal lists: categories, their child titles and
 * a paged lamp list. It makes no requests itself. Taps, searches and end-of-list scrolls go out
 * through LampPopupListener, and the owner feeds results back with bindCategories and bindLamps.
 * LampScrollListener and LampSearchListener use its package-private fields directly, and hasMore,
 * set from each page, decides whether scrolling asks for more.
 */
package com.calverex.common.widget.drawview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calverex.common.R;
import com.calverex.common.base.App;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.OnItemActionListener;
import com.calverex.common.bean.LampBean;
import com.calverex.common.bean.LampCateBean;
import com.calverex.common.widget.drawview.adapter.LampAdapter;
import com.calverex.common.widget.drawview.adapter.LampCateAdapter;
import com.calverex.common.widget.drawview.adapter.ScenChildAdapter;

import java.util.List;

public final class LampPopup extends BasePopupWindow implements OnItemActionListener {
    public ImageView closeView;
    public EditText searchEdit;
    public RecyclerView parentRecycler;
    public RecyclerView titleRecycler;
    public RecyclerView lampRecycler;
    private LampCateAdapter parentAdapter;
    ScenChildAdapter titleAdapter;
    private List<LampCateBean> lampCategories;
    LampPopupListener listener;
    LampAdapter lampAdapter;
    LinearLayoutManager lampLayoutManager;
    /**
     * Index of the last visible lamp. LampScrollListener.onScrolled refreshes it, and it is
     * compared with the item count when scrolling stops.
     */
    int lastVisiblePosition;
    private List<LampBean.ListBean> lamps;
    /**
     * Set by bindLamps from the page info, and reset to true on a category or title tap so the new
     * list can page again.
     */
    boolean hasMore = true;

    public interface LampPopupListener {
        void onLampSelected(LampBean.ListBean model);

        void onLampCategorySelected(String id);

        void onLoadMoreLamps(String id);

        void onSearchLamps(String q);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.lamp_pop_layout;
    }

    public LampPopup(Context context) {
        super(context);
    }

    /**
     * Wires the three lists so that all scroll horizontally and send taps to onItemAction here;
     * only the lamp list pages on scroll.
     */
    @Override
    protected final void initContent(View view) {
        closeView = view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new LampPopupCloseListener(this));
        searchEdit = view.findViewById(R.id.edt_search);
        searchEdit.setOnEditorActionListener(new LampSearchListener(this));
        // 分类
        parentRecycler = view.findViewById(R.id.rv_lamp_parent);
        parentRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        parentAdapter = new LampCateAdapter(context);
        parentRecycler.setAdapter(parentAdapter);
        parentAdapter.setOnItemActionListener(this);
        // 标签
        titleRecycler = view.findViewById(R.id.rv_title);
        titleRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new ScenChildAdapter(context);
        titleRecycler.setAdapter(titleAdapter);
        titleAdapter.setOnItemActionListener(this);
        // 灯具列表
        lampRecycler = view.findViewById(R.id.rv_lamp);
        lampLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        lampRecycler.setLayoutManager(lampLayoutManager);
        lampAdapter = new LampAdapter(context);
        lampRecycler.setAdapter(lampAdapter);
        lampAdapter.setOnItemActionListener(this);
        lampRecycler.addOnScrollListener(new LampScrollListener(this));

    }

    @Override
    protected final int getHeight() {
        // Height follows screen width, not height: at 1080 px wide the popup is (int)(1080 * 0.7)
        // = 756 px tall.
        return (int) (App.screenWidth * 0.7);
    }


    @Override
    protected final void initViews() {
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    /**
     * Does nothing while popupWindow is null; otherwise it anchors the popup to the bottom of the
     * view's window with no offset.
     */
    public final void show(View view) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public final void setListener(LampPopupListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the whole list to the category adapter, then adds the children of each category
     * flagged selected to the title adapter. With lists prepared by LampCategoryCallback, only the
     * first category is flagged.
     */
    public final void bindCategories(List<LampCateBean> lampCategories) {
        this.lampCategories = lampCategories;
        parentAdapter.addData(this.lampCategories);
        for (int i = 0; i < this.lampCategories.size(); i++) {
            LampCateBean category = this.lampCategories.get(i);
            if (category.isSelected()) {
                titleAdapter.addData(category.getChilds());
            }
        }
    }

    @Override
    public final void onPageChanged(int position) {

    }

    @Override
    public final void onItemAction(Object data, int position) {
        // data is an action code. Code 1 indexes lampCategories and code 3 indexes the lamp
        // adapter's items. Case 1 has no break, so after swapping in the category's children it
        // also runs case 2: it resets hasMore and asks the listener to load lamps for the title
        // adapter's selected id.
        switch ((Integer) data) {
            case 1:
                LampCateBean category = lampCategories.get(position);
                titleAdapter.setData(category.getChilds());
                titleAdapter.notifyDataSetChanged();
            case 2:
                hasMore = true;
                if (listener != null) {
                    listener.onLampCategorySelected(titleAdapter.getSelectedId());
                }
                break;
            case 3:
                if (listener != null) {
                    // lamps holds only the most recently received page; the position indexes
                    // every page the adapter holds.
                    listener.onLampSelected(lampAdapter.getItems().get(position));
                }
                break;
        }
    }

    /**
     * A page is the last one when currentPage equals lastPage: page 3 of 3 clears hasMore and page
     * 2 of 3 sets it. loadtype 1 replaces the adapter's items and refreshes the list, and any
     * other value appends the page. setLoadState gets this page's size, not the adapter total.
     */
    public final void bindLamps(LampBean content, int loadtype) {
        lamps = content.getList();
        if (content.getPage().getCurrentPage() == content.getPage().getLastPage()) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        if (loadtype == 1) {
            lampAdapter.setData(lamps);
            lampAdapter.notifyDataSetChanged();
        } else {
            lampAdapter.addData(lamps);
        }
        lampAdapter.setLoadState(lamps.size());
    }
}
