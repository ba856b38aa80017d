/*
 * Shows a goods item's details as two switchable tabs, a web page and a parameter list, hosted in
 * one frame. initView creates both child fragments, shows the web one first, and wires the two tab
 * labels to onViewClick. onViewClick toggles the labels' enabled state and swaps fragments through
 * showFragment. showDetail later passes the url to the web fragment and the attribute list to the
 * params fragment, so it needs initView to have run first.
 */
package com.calverex.paymodule.view.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.PurchaseDetailBean;

import java.util.ArrayList;
import java.util.List;

/*
* 商品详情
*/
public final class PurchaseDetailFragment extends BaseFragment {
    private LinearLayout containerLayout;
    private TextView commodityDetailsText;
    private TextView commoditySkuText;
    private PurchaseWebFragment detailFragment;
    private PurchaseParamsFragment paramsFragment;

    private FrameLayout contentFrame;

    /**
     * Index 0 is the web detail fragment and index 1 the params fragment; onViewClick picks by
     * this order.
     */
    private List<BaseFragment> fragmentList;

    /**
     * Fragment now visible in the content frame; null until the first showFragment call adds one.
     */
    private BaseFragment currentFragment;

    public static PurchaseDetailFragment newInstance() {
        Bundle args = new Bundle();
        PurchaseDetailFragment fragment = new PurchaseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void init() {
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_purchase_params_layout;
    }

    @Override
    protected void initView(View view) {
        commodityDetailsText = (TextView) view.findViewById(R.id.tv_commodity_details);
        commoditySkuText = (TextView) view.findViewById(R.id.tv_commodity_sku);
        contentFrame = (FrameLayout) view.findViewById(R.id.content);

        fragmentList = new ArrayList<>();
        //添加商品详情
        detailFragment = PurchaseWebFragment.newInstance();
        fragmentList.add(detailFragment);
        //添加参数配置
        paramsFragment = PurchaseParamsFragment.newInstance();
        fragmentList.add(paramsFragment);
        // The detail tab is shown first, matching the details label's initial state.
        showFragment(fragmentList.get(0));
        containerLayout = (LinearLayout) view.findViewById(R.id.container);
        commodityDetailsText.setOnClickListener(this);
        commoditySkuText.setOnClickListener(this);
        // Pushes the content below the host's top bar; the cast means this fragment only works
        // inside PurchaseDetailActivity.
        containerLayout.setPadding(0, ((PurchaseDetailActivity) getActivity()).getTopBarHeight(), 0, 0);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        // Other clicks are ignored.
        if (id == R.id.tv_commodity_details || id == R.id.tv_commodity_sku) {
            // The tapped label is disabled and the other enabled. For example, tapping the sku
            // label disables it, re-enables details, and shows fragmentList index 1.
            commodityDetailsText.setEnabled(id != R.id.tv_commodity_details);
            commoditySkuText.setEnabled(id != R.id.tv_commodity_sku);
            showFragment(fragmentList.get(id == R.id.tv_commodity_details ? 0 : 1));
        }
    }

    /**
     * fragment 切换
     */
    private void showFragment(BaseFragment fragment) {
        // The first call only adds the fragment, since there is nothing to hide yet.
        if (currentFragment == null) {
            currentFragment = fragment;
            getChildFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        } else {
            // Tapping the tab already shown does nothing. Otherwise the old fragment is hidden,
            // not removed, so both keep their state.
            if (fragment != currentFragment) {
                // A fragment is added on its first showing and merely shown again afterwards.
                if (!fragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().hide(currentFragment).add(R.id.content, fragment).commit();
                } else {
                    getChildFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
                }
                currentFragment = fragment;
            }
        }
    }

    /**
     * 填充数据
     */
    public void showDetail(BaseBean<PurchaseDetailBean> bean, String url) {
        // getResult() must be non-null here, since its attributes are read right away. setAttrs
        // only stores the list for the params fragment.
        PurchaseDetailBean data = bean.getResult();
        detailFragment.loadHtml(url);
        // 商品参数
        paramsFragment.setAttrs(data.getAttrs());
    }
}
