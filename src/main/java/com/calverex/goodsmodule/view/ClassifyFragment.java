/*
 * Builds a two-pane category screen: CategorySortAdapter lists categories on the left, and the
 * pane R.id.sort_item hosts one SortItemFragment per category as child fragments, which are shown
 * and hidden rather than replaced. On a fresh start CategoryPresenter loads the categories.
 * onResult then builds a parallel list of tags and fragments and waits for a layout pass before
 * showing the selected one. After recreation, onCreate restores the tags, index and categories,
 * and loadData reuses child fragments found by tag instead of calling the network.
 * ClassifyTabListener and ClassifyLayoutListener drive switching through the package-private
 * fields fragments, selectedIndex, sortAdapter and container.
 */
package com.calverex.goodsmodule.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.CategorySortAdapter;
import com.calverex.goodsmodule.data.bean.CategoryBean;
import com.calverex.goodsmodule.presenter.CategoryPresenter;
import com.calverex.goodsmodule.view.zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/goods/classify")
public class ClassifyFragment extends BaseFragment implements CategoryListView {
    
    /**
     * One child fragment per category, index-aligned with categories and fragmentTags, so position
     * i in the list picks fragment i.
     */
    List<BaseFragment> fragments;
    CategorySortAdapter sortAdapter;
    LinearLayout container;
    private RecyclerView sortRecycler;
    private RecyclerView sortItemRecycler;
    private CategoryPresenter presenter;
    private List<CategoryBean> categories;
    private BaseFragment currentFragment;

    /**
     * Index shared by categories, fragments and fragmentTags; it is saved under "index" and also
     * decides the tag that switchFragment gives a newly added fragment.
     */
    int selectedIndex = 0;
    private ImageView scanIcon;
    private ImageView backIcon;
    private TextView searchTipText;
    private TopBarView topBar;
    
    public static ClassifyFragment newInstance() {
        Bundle args = new Bundle();
        ClassifyFragment fragment = new ClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected void initData(Bundle bundle) {
        this.presenter = new CategoryPresenter(this);
    }
    
    /**
     * Holds "fragment" + i for each category; it stays null until the first result or a restore,
     * and loadData uses that null check to choose between loading and rebuilding.
     */
    private ArrayList<String> fragmentTags;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys read here must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.fragmentTags = savedInstanceState.getStringArrayList("fragmentTags");
            this.selectedIndex = savedInstanceState.getInt("index");
            // This unchecked cast depends on the list stored under "data" having been saved as a
            // Serializable.
            this.categories = (List<CategoryBean>) savedInstanceState.getSerializable("data");
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.goods_classfiy_fragment;
    }
    
    @Override
    protected void initView(View view) {
        this.container = view.findViewById(R.id.container);
        this.scanIcon = view.findViewById(R.id.tv_scan);
        this.scanIcon.setOnClickListener(this);
        this.backIcon = view.findViewById(R.id.iv_bac);
        this.backIcon.setOnClickListener(this);
        view.findViewById(R.id.iv_camera_search).setOnClickListener(this);
        this.searchTipText = view.findViewById(R.id.tv_search_tip);
        this.topBar = view.findViewById(R.id.top);
        this.sortRecycler = view.findViewById(R.id.rv_sort);
        this.sortItemRecycler = view.findViewById(R.id.rv_sort_item);
        this.sortRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.sortAdapter = new CategorySortAdapter(this.getContext());
        this.sortRecycler.setAdapter(this.sortAdapter);
        // Category row taps go to ClassifyTabListener, which updates selectedIndex and switches
        // the right-hand pane.
        this.sortAdapter.setListener(new ClassifyTabListener(this));
    }
    
    @Override
    protected View getLoadingTarget() {
        return this.container;
    }
    
    @Override
    protected boolean isLazyLoad() {
        return true;
    }
    
    @Override
    protected void loadData() {
        // With no saved tags the categories come from the presenter; otherwise everything is
        // rebuilt from restored state with no request.
        if (this.fragmentTags == null) {
            this.presenter.loadCategories();
        } else {
            this.sortAdapter.appendItems(this.categories);
            this.fragments = new ArrayList<>();
            for (int i = 0; i < this.fragmentTags.size(); i++) {
                String tag = this.fragmentTags.get(i);
                // The child fragment manager restores its fragments with their tags, so a saved
                // tag returns the existing instance; if none is found, a new one is built from the
                // category at the same index, which keeps the lists aligned.
                SortItemFragment fragment = (SortItemFragment) this.getChildFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = SortItemFragment.newInstance(this.categories.get(i));
                    this.fragments.add(fragment);
                } else {
                    this.fragments.add(fragment);
                }
            }
            this.sortAdapter.setSelectedPosition(this.selectedIndex);
            this.sortAdapter.notifyDataSetChanged();
            // currentFragment is not saved, so it is null here and switchFragment takes its first
            // branch, adding the fragment only if the manager has not already restored it.
            BaseFragment fragment = this.fragments.get(this.selectedIndex);
            this.switchFragment(fragment);
        }
    }
    
    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_scan) {
            CaptureActivity.start(getContext());
        } else if (id == R.id.iv_bac) {
            GoodsSearchActivity.start(this.getContext());
        } else if (id == R.id.iv_camera_search) {
            ToastUtils.showLong(this.getStringRes(R.string.goods_function_dev));
        }
    }
    
    /**
     * The first call only records and, if needed, adds the fragment. Later calls with a different
     * fragment hide the current one and then add or show the target. Passing the current fragment
     * again does nothing. The tag comes from fragmentTags[selectedIndex], so callers set
     * selectedIndex first; for example, index 2 adds the fragment with tag "fragment2", which is
     * what loadData looks up after recreation.
     */
    void switchFragment(BaseFragment fragment) {
        if (this.currentFragment == null) {
            this.currentFragment = fragment;
            if (!fragment.isAdded()) {
                this.getChildFragmentManager()
                              .beginTransaction()
                              .add(R.id.sort_item, fragment, this.fragmentTags.get(this.selectedIndex))
                              .commit();
            }
        } else if (fragment != this.currentFragment) {
            if (!fragment.isAdded()) {
                this.getChildFragmentManager().beginTransaction().hide(this.currentFragment).add(R.id.sort_item, fragment, this.fragmentTags.get(this.selectedIndex)).commit();
            } else {
                this.getChildFragmentManager().beginTransaction().hide(this.currentFragment).show(fragment).commit();
            }
            // Updated only after the transaction so the next switch hides this fragment.
            this.currentFragment = fragment;
        }
    }
    
    @Override
    public void onRequestStart() {
        this.loadingLayout.showLoading();
    }
    
    @Override
    public void onFinish() {
        this.showLoadingDialog();
    }
    
    @Override
    public void onResult(BaseBean<List<CategoryBean>> response) {
        this.stopLoading();
        this.fragmentTags = new ArrayList<>();
        this.categories = response.getResult();
        this.sortAdapter.appendItems(this.categories);
        this.fragments = new ArrayList<>();
        for (int i = 0; i < this.categories.size(); i++) {
            // Tag i and fragment i describe the same category, which loadData relies on when it
            // matches saved tags back to fragments.
            this.fragmentTags.add("fragment" + i);
            this.fragments.add(SortItemFragment.newInstance((this.categories.get(i))));
        }
        // show the selected page once the container has been laid out
        this.container.getViewTreeObserver()
                      .addOnGlobalLayoutListener(new ClassifyLayoutListener(this));
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same list reference, cast to Serializable, so it can come back through
        // onCreate.
        outState.putSerializable("data", (Serializable) this.categories);
        outState.putStringArrayList("fragmentTags", this.fragmentTags);
        outState.putInt("index", this.selectedIndex);
    }
    
    @Override
    public void onError(String e, int errorCode) {
        this.loadingLayout.showError();
    }
    
    
}
