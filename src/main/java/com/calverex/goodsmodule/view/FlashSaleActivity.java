/*
 * Sale screen that shows a horizontal strip of session tabs, each with its own fragment. loadData
 * asks GoodsRepository.getFlashSaleInfo for the sessions, passing a FlashSaleTitleCallback bound
 * to this activity. showTitles receives the FlashSaleTitleBean, marks a session as selected (by
 * venue id, or by time when there is no venue) and builds one fragment per session in list order.
 * It then fills the tab adapter and shows the selected fragment. listType 1 uses
 * FlashSaleTitleAdapter with FlashSaleFragment; any other value uses LongSaleTitleAdapter with
 * LongSaleFragment. onPageChanged switches fragments by tab index and centres the tapped tab, and
 * showFragment hides fragments instead of removing them, so each session keeps its state.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.goodsmodule.data.bean.FlashSaleTitleBean;

import java.util.ArrayList;
import java.util.List;

public class FlashSaleActivity extends BaseActivity {

    /**
     * Extra key under which start stores the flag that initView reads into openHomeOnBack.
     */
    public static String fromSplashKey = "form_splash";
    public RecyclerView titleList;
    FlashSaleTitleAdapter titleAdapter;
    /**
     * 特价专区标题
     **/
    LongSaleTitleAdapter specialAdapter;
    int listType;
    /**
     * Indexed in the same order as the session list, so an adapter's selected position or a tab
     * index picks the matching fragment.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    private TopBarView topBar;
    private FrameLayout container;
    private String saleId;
    /**
     * Session id to preselect; null or empty means the choice is made by time.
     */
    String venue;
    /**
     * Null until the first showFragment call, which adds rather than swaps.
     */
    private BaseFragment currentFragment;
    private boolean openHomeOnBack;

    /**
     * Builds one page per session; without a venue the latest session that has already started is selected.
     */
    static void showTitles(FlashSaleActivity activity, FlashSaleTitleBean bean) {
        int i = 0;
        // The dialog is hidden before the empty-list return, so it never stays up.
        activity.hideLoadingDialog();
        List list = bean.getList();
        // The server time is kept as a string and parsed again with Long.valueOf in each
        // comparison.
        String time = bean.getTime() + "000";
        if (TextUtils.isEmpty(activity.venue)) {
            // With no sessions, nothing is selected, no fragment is built and the adapters stay
            // empty.
            if (list.isEmpty()) {
                return;
            }
            Long minDiff = Long.MAX_VALUE;
            int nearest = 0;
            for (int index = 0; index < list.size(); index++) {
                // Start times and the server time come in seconds; appending "000" turns both into
                // milliseconds, for example 1700000000 becomes 1700000000000.
                Long startAt = Long.valueOf(((FlashSaleTitleBean.ListBean) list.get(index)).getStartAt() + "000");
                // Only sessions that have already started (time >= startAt) count, and among them
                // the smallest gap wins, which is the latest start. For example, with server time
                // 1000 and starts 400, 900 and 1200, 1200 is skipped and 900 (gap 100) is chosen.
                // If none has started, nearest stays 0 and the first session is selected.
                if (Math.abs(Long.valueOf(time).longValue() - startAt.longValue()) < minDiff && Long.valueOf(time) >= startAt) {
                    minDiff = Math.abs(Long.valueOf(time).longValue() - startAt.longValue());
                    nearest = index;
                }
            }
            ((FlashSaleTitleBean.ListBean) list.get(nearest)).setSelect(true);
        } else {
            // Every session whose id equals venue is marked; the id is compared with equals, so a
            // null id throws.
            for (int index = 0; index < list.size(); index++) {
                FlashSaleTitleBean.ListBean item = (FlashSaleTitleBean.ListBean) list.get(index);
                if (item.getId().equals(activity.venue)) {
                    item.setSelect(true);
                }
            }
        }
        if (activity.listType == 1) {
            // Each session receives the server time before its fragment is built; the fragments
            // are appended to the list in session order.
            for (; i < list.size(); i++) {
                FlashSaleTitleBean.ListBean item = (FlashSaleTitleBean.ListBean) list.get(i);
                item.setTime(bean.getTime());
                activity.fragments.add(FlashSaleFragment.newInstance(item));
            }
            activity.titleAdapter.setCurrentTime(bean.getTime());
            activity.titleAdapter.setItems(list);
            // The adapter's selected position is read after setItems and is used both to pick the
            // fragment and to scroll the strip.
            activity.showFragment(activity.fragments.get(activity.titleAdapter.getSelectedPosition()));
            activity.titleList.smoothScrollToPosition(activity.titleAdapter.getSelectedPosition());
        } else {
            for (; i < list.size(); i++) {
                FlashSaleTitleBean.ListBean item = (FlashSaleTitleBean.ListBean) list.get(i);
                item.setTime(bean.getTime());
                activity.fragments.add(LongSaleFragment.newInstance(item));
            }
            activity.specialAdapter.setItems(list);
            activity.specialAdapter.notifyDataSetChanged();
            // For this adapter the selection is also set from venue, after the items are in place.
            activity.specialAdapter.setSelectedId(activity.venue);
            activity.showFragment(activity.fragments.get(activity.specialAdapter.getSelectedPosition()));
            activity.titleList.scrollToPosition(activity.specialAdapter.getSelectedPosition());
        }
    }

    public static void start(Context context, String saleId) {
        // Uses no venue, type 1 and no splash flag; the two-argument type overload below sets
        // fromSplash to true.
        start(context, saleId, "", 1, false);
    }

    public static void start(Context context, String saleId, int listType) {
        start(context, saleId, "", listType, true);
    }

    public static void start(Context context, String saleId, String venue, int listType) {
        start(context, saleId, venue, listType, false);
    }

    private static void start(Context context, String saleId, String venue, int listType, boolean fromSplash) {
        Intent intent = new Intent(context, FlashSaleActivity.class);
        intent.putExtra("id", saleId);
        intent.putExtra("venue", venue);
        intent.putExtra("type", listType);
        intent.putExtra(fromSplashKey, fromSplash);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        Intent intent = getIntent();
        openHomeOnBack = intent.getBooleanExtra(fromSplashKey, false);
        saleId = intent.getStringExtra("id");
        venue = intent.getStringExtra("venue");
        // A missing "type" extra gives 0, which takes the non-1 adapter and fragment path.
        listType = intent.getIntExtra("type", 0);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.goods_flash_sale_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top_bar);
        titleList = findViewById(R.id.rv_title);
        container = findViewById(R.id.container);

        titleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new FlashSaleTitleAdapter(this);
        titleAdapter.setListener(this);
        specialAdapter = new LongSaleTitleAdapter(this);
        specialAdapter.setListener(this);
        // Both adapters are created, but only the one that matches listType is attached to the
        // strip.
        if (listType == 1) {
            titleList.setAdapter(titleAdapter);
            topBar.setTitle_text("限时特卖");
        } else {
            titleList.setAdapter(specialAdapter);
            topBar.setTitle_text("特价专区");
        }
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
        showLoadingDialog();
        // The callback is given this activity; the loading dialog shown above is hidden in
        // showTitles.
        GoodsRepository.getInstance().getFlashSaleInfo(listType, saleId, new FlashSaleTitleCallback(this));
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public final void onPageChanged(int index) {
        // index is a position in the session list and must be below fragments.size().
        showFragment(fragments.get(index));

        RecyclerView recycler = titleList;
        int first = recycler.getChildLayoutPosition(recycler.getChildAt(0));
        int end = recycler.getChildLayoutPosition(recycler.getChildAt(recycler.getChildCount() - 1));
        // delta is the tapped tab's index among the attached children, counting from the first
        // visible one. It only scrolls when that child is on screen.
        int delta = index - first;
        if (delta >= 0 && delta < recycler.getChildCount()) {
            View child = recycler.getChildAt(delta);
            int childLeft = child.getLeft();
            int childWidth = child.getWidth();
            // The offset that centres the child: on a 1080 px screen, a tab 200 px wide with its
            // left edge at 700 gives 700 - (1080 - 200) / 2 = 260. Scrolling by 260 moves the left
            // edge to 440, so its centre lands at 540.
            int selectX = childLeft - (DisplayUtils.getScreenWidth(this) - childWidth) / 2;
            recycler.smoothScrollBy(selectX, 0);
        }
    }

    private void showFragment(BaseFragment fragment) {
        // The first fragment is added without hiding anything; passing the fragment already shown
        // does nothing.
        if (currentFragment == null) {
            currentFragment = fragment;
            getSupportFragmentManager().beginTransaction().add(R.id.container, currentFragment).commit();
        } else if (fragment != currentFragment) {
            // A fragment is added on its first visit and shown afterwards; nothing is ever
            // removed, so each session keeps its state. Plain commit() throws if it runs after the
            // activity has saved its state.
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.container, fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }

    }

    @Override
    public void back(View view) {
        // After a splash launch back goes home instead of returning to whatever lies beneath.
        if (openHomeOnBack) {
            goHome();
        } else {
            super.back(view);
        }
    }

    private void goHome() {
        // Opens the "/main/home" route, then finishes so this screen leaves the back stack.
        ARouter.getInstance().build("/main/home").navigation();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the top bar's back button.
        if (openHomeOnBack) {
            goHome();
        } else {
            super.onBackPressed();
        }
    }
}
