/*
 * Runs the search entry screen. initView reads the saved history, one keyword per line, and the
 * hot keywords from resources, and initData wires the search box and the two flex-wrapped keyword
 * lists. performSearch moves a keyword to the front of historyList and trims the list, then saves
 * and redraws it before opening GoodsListActivity with category "0". historyList is the single
 * in-memory copy and is written back to the preferences after each search, on clear and on pause.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.util.SpHelper;
import com.calverex.common.util.ToastUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search entry: a search box, the keywords searched before (kept in the preferences, newest
 * first) and the hot keywords. A search opens the goods list for the keyword.
 */
@Route(path = "/goods/search")
public class GoodsSearchActivity extends BaseActivity {

    /**
     * Preference key under which the history is stored as one newline-joined string.
     */
    private static String historyKey = "goods_search_history";
    /**
     * Only this many keywords are kept, the oldest dropped first.
     */
    private static int historySize = 10;

    public EditText searchInput;
    /**
     * Newest keyword at index 0; package-private so other code in the package can read and change
     * it.
     */
    List<String> historyList = new ArrayList<>();
    List<String> hotList = new ArrayList<>();
    private SearchAdapter historyAdapter;
    private SearchAdapter hotAdapter;
    private View historyTitle;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoodsSearchActivity.class));
    }

    /**
     * Saves the keyword at the top of the history and opens the goods list for it; an empty
     * keyword only shows a toast.
     */
    static void performSearch(GoodsSearchActivity activity, String keyword) {
        // keyword must not be null; blank input such as "   " counts as empty and leaves the
        // history unchanged.
        if (TextUtils.isEmpty(keyword.trim())) {
            ToastUtils.showLong(activity.getStringRes(R.string.goods_search_empty));
            return;
        }
        keyword = keyword.trim();
        // Removing first keeps each keyword once: searching "shoes" again with history [bag,
        // shoes] gives [shoes, bag].
        activity.historyList.remove(keyword);
        activity.historyList.add(0, keyword);
        // With 10 kept and one more added, the 11th and oldest entry is dropped; the loop also
        // trims a longer list read from storage.
        while (activity.historyList.size() > historySize) {
            activity.historyList.remove(activity.historyList.size() - 1);
        }
        // Saved before the next screen opens, so the new order survives even if this screen is not
        // shown again.
        activity.saveHistory();
        activity.showHistory();
        // Puts the trimmed keyword back in the box, which also covers keywords that did not come
        // from the box.
        activity.searchInput.setText(keyword);
        // Always opens the list across every category.
        GoodsListActivity.start(activity, keyword, "0");
    }

    @Override
    protected final void initView() {
        // The string saved by saveHistory; empty or absent means no history.
        String saved = SpHelper.getInstance().getString(historyKey);
        if (!TextUtils.isEmpty(saved)) {
            // Split on the newline saveHistory joins with, restoring the saved order.
            historyList.addAll(Arrays.asList(saved.split("\n")));
        }
        // Hot keywords are fixed resources and are never saved.
        hotList.addAll(Arrays.asList(getResources().getStringArray(R.array.goods_search_hot)));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.goods_search_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        searchInput = findViewById(R.id.et_search);
        searchInput.setOnKeyListener(new GoodsSearchKeyListener(this));
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        historyTitle = findViewById(R.id.history_rl);

        android.support.v7.widget.RecyclerView historyView = findViewById(R.id.rv_history);
        historyView.setLayoutManager(new FlexboxLayoutManager());
        historyAdapter = new SearchAdapter(this);
        // A long press shows the delete icon of a keyword.
        historyAdapter.enableDeleteMode();
        historyAdapter.setListener(new GoodsSearchHistoryListener(this));
        historyView.setAdapter(historyAdapter);

        android.support.v7.widget.RecyclerView hotView = findViewById(R.id.rv_hot);
        hotView.setLayoutManager(new FlexboxLayoutManager());
        hotAdapter = new SearchAdapter(this);
        hotAdapter.setListener(new GoodsSearchHotListener(this));
        // The hot list is set once; only the history list is redrawn later.
        hotAdapter.setItems(hotList);
        hotView.setAdapter(hotAdapter);
        // Draws the history read in initView, hiding its title when it is empty.
        showHistory();
    }

    private void showHistory() {
        historyAdapter.setItems(historyList);
        historyAdapter.notifyDataSetChanged();
        // The title follows the list, so clearing the history hides the whole section heading.
        historyTitle.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void saveHistory() {
        // An empty list saves an empty string, which initView treats as no history.
        SpHelper.getInstance().putString(historyKey, TextUtils.join("\n", historyList));
    }

    @Override
    protected final View getLoadingTarget() {
        // Null goes with the empty loadData: this screen makes no request.
        return null;
    }

    @Override
    protected final void loadData() {
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            performSearch(this, searchInput.getText().toString());
        } else if (id == R.id.tv_clear) {
            // Cleared in memory, then saved and redrawn, so the preference, list and title all
            // agree.
            historyList.clear();
            saveHistory();
            showHistory();
        }
    }

    /**
     * Keywords removed with their delete icon are taken out of the same list, so the list is saved
     * as it stands when the screen is left.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveHistory();
    }
}
