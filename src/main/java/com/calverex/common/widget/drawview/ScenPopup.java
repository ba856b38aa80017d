/*
 * Bottom popup for choosing a scene, laid out like LampPopup but without search: parent
 * categories, their children and a paged scene list. Taps and end-of-list scrolls go out through
 * ScenPopupListener, and the owner supplies data with bindCategories and bindScens.
 * ScenScrollListener reads lastVisiblePosition, hasMore and the adapters directly.
 */
package com.calverex.common.widget.drawview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.calverex.common.R;
import com.calverex.common.base.App;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.OnItemActionListener;
import com.calverex.common.bean.ScenBean;
import com.calverex.common.bean.ScenCategoryBean;
import com.calverex.common.widget.drawview.adapter.ScenAdapter;
import com.calverex.common.widget.drawview.adapter.ScenCategoryAdapter;
import com.calverex.common.widget.drawview.adapter.ScenCategoryChildAdapter;

import java.util.List;

public final class ScenPopup extends BasePopupWindow implements OnItemActionListener {
    public ImageView closeView;
    private List<ScenCategoryBean.ListBean> categories;
    public RecyclerView parentRecycler;
    private ScenCategoryAdapter parentAdapter;
    public RecyclerView childRecycler;
    ScenCategoryChildAdapter childAdapter;
    public RecyclerView scenRecycler;
    ScenPopupListener listener;
    ScenAdapter scenAdapter;
    /**
     * Kept so ScenScrollListener can read the last visible position while scrolling.
     */
    LinearLayoutManager scenLayoutManager;
    /**
     * Holds only the last page received; scene taps index the adapter, which holds every page.
     */
    private List<ScenBean.ListBean> scens;
    //用于记录最后一个可见的item position
    int lastVisiblePosition;
    //用于记录是否还可以加载更多
    boolean hasMore = true;

    public interface ScenPopupListener {
        void onScenSelected(ScenBean.ListBean model);

        void onScenCategorySelected(String id);

        void onLoadMoreScens(String id);
    }

    public ScenPopup(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.draw_view_scen_pop_layout;
    }

    @Override
    protected final int getHeight() {
        // Height is 70% of screen width: at 1080 px wide it is 756 px.
        return (int) (App.screenWidth * 0.7);
    }

    @Override
    protected final void initContent(View view) {
        closeView = view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new ScenPopupCloseListener(this));
        // 父级场景列表
        parentRecycler = view.findViewById(R.id.rv_scen_parent);
        parentRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        parentAdapter = new ScenCategoryAdapter(context);
        parentAdapter.setOnItemActionListener(this);
        parentRecycler.setAdapter(parentAdapter);
        // 子级场景列表
        childRecycler = view.findViewById(R.id.rv_scen_child);
        childRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        childAdapter = new ScenCategoryChildAdapter(context);
        childRecycler.setAdapter(childAdapter);
        childAdapter.setOnItemActionListener(this);
        // 场景列表
        scenRecycler = view.findViewById(R.id.rv_scen);
        scenLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        scenRecycler.setLayoutManager(scenLayoutManager);
        scenAdapter = new ScenAdapter(context);
        scenRecycler.setAdapter(scenAdapter);
        scenAdapter.setOnItemActionListener(this);
        scenRecycler.addOnScrollListener(new ScenScrollListener(this));
    }

    @Override
    protected final void initViews() {
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    /**
     * Does nothing until popupWindow exists; otherwise the popup is shown against the bottom edge
     * with no offset.
     */
    public final void show(View view) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Adds all categories to the parent list, and adds the children of any category flagged
     * selected to the child list. ScenCategoryCallback flags only the first category.
     */
    public final void bindCategories(List<ScenCategoryBean.ListBean> categories) {
        this.categories = categories;
        parentAdapter.addData(this.categories);
        for (int i = 0; i < this.categories.size(); i++) {
            ScenCategoryBean.ListBean category = this.categories.get(i);
            if (category.isSelected()) {
                childAdapter.addData(category.getChilds());
            }
        }
    }

    @Override
    public final void onPageChanged(int position) {

    }

    @Override
    public final void onItemAction(Object data, int position) {
        // Code 1 indexes categories and code 3 indexes the scene adapter's items. Case 1 falls
        // through to case 2, so a category tap shows its children, then resets hasMore and asks
        // the listener for scenes of the child adapter's selected id.
        switch ((Integer) data) {
            case 1:
                ScenCategoryBean.ListBean category = categories.get(position);
                childAdapter.setData(category.getChilds());
                childAdapter.notifyDataSetChanged();
            case 2:
                hasMore = true;
                if (listener != null) {
                    listener.onScenCategorySelected(childAdapter.getSelectedId());
                }
                break;
            case 3:
                if (listener != null) {
                    // position indexes every page the adapter holds.
                    listener.onScenSelected(scenAdapter.getItems().get(position));
                }
                break;
        }
    }

    public final void setListener(ScenPopupListener listener) {
        this.listener = listener;
    }

    /**
     * The last page is the one whose currentPage equals lastPage, so page 5 of 5 clears hasMore. A
     * requestPage of 1 replaces the adapter's items and refreshes the list; any other page is
     * appended.
     */
    public final void bindScens(ScenBean content, int requestPage) {
        scens = content.getList();
        if (content.getPage().getCurrentPage() == content.getPage().getLastPage()) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        if (requestPage == 1) {
            scenAdapter.setData(scens);
            scenAdapter.notifyDataSetChanged();
        } else {
            scenAdapter.addData(scens);
        }
    }
}
