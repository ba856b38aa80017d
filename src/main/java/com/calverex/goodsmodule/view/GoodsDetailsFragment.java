/*
 * Hosts two tabs over one content frame: the product's introduction (HTML and video) and its
 * specification parameters. initView builds both child fragments once, keeps them in a list with
 * the introduction at index 0 and the parameters at index 1, and shows the first. Tab clicks
 * switch between them by hiding and showing rather than replacing. showParams pushes one
 * ParamsBean into both children, so it needs initView to have run first.
 */
package com.calverex.goodsmodule.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.ParamsBean;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.presenter.GoodsDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

public final class GoodsDetailsFragment extends BaseFragment implements View.OnClickListener {

  private TextView detailsText;
  private TextView skuText;

  private FrameLayout contentFrame;

  private GoodsDetailsPresenter presenter;
  private LinearLayout tabContainer;

  /**
   * The order matters: onViewClick maps the details tab to index 0 and the parameters tab to index
   * 1.
   */
  private List<BaseFragment> fragments;

  private BaseFragment currentFragment;
  private DetailsIntroduceFragment introduceFragment;
  private ParamsFragment skuFragment;

  public static GoodsDetailsFragment newInstance() {
    Bundle args = new Bundle();
    GoodsDetailsFragment fragment = new GoodsDetailsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected final void initData(Bundle savedInstanceState) {
  }

  @Override protected final int getLayoutId() {
    return R.layout.goods_details_fragment;
  }

  @Override protected final void initView(View view) {
    detailsText = view.findViewById(R.id.tv_commodity_details);
    skuText = view.findViewById(R.id.tv_commodity_sku);
    contentFrame = view.findViewById(R.id.content);
    tabContainer = view.findViewById(R.id.container);

    fragments = new ArrayList<>();
    // 商品详情
    Bundle args = new Bundle();
    DetailsIntroduceFragment introduceFragment = new DetailsIntroduceFragment();
    introduceFragment.setArguments(args);
    this.introduceFragment = introduceFragment;
    fragments.add(introduceFragment);
    // 规格参数
    args = new Bundle();
    ParamsFragment graphicDetailsFragment = new ParamsFragment();
    graphicDetailsFragment.setArguments(args);
    skuFragment = graphicDetailsFragment;
    fragments.add(graphicDetailsFragment);

    switchTo(fragments.get(0));

    detailsText.setOnClickListener(this);
    skuText.setOnClickListener(this);

    // Pads the tabs down by the host's top bar height; the host must be a GoodsDetailsActivity or
    // the cast fails.
    tabContainer.setPadding(0, ((GoodsDetailsActivity) getActivity()).getTopBarHeight(), 0, 0);
  }

  @Override protected final View getLoadingTarget() {
    return tabContainer;
  }

  @Override protected final void loadData() {
  }

  @Override protected final void onViewClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_commodity_details || id == R.id.tv_commodity_sku) {
      // Disables the clicked tab and enables the other one, marking which tab is current.
      detailsText.setEnabled(id != R.id.tv_commodity_details);
      skuText.setEnabled(id != R.id.tv_commodity_sku);
      int currentIndex = id == R.id.tv_commodity_details ? 0 : 1;
      switchTo(fragments.get(currentIndex));
    }
  }

  /**
   * The first call adds the fragment; later calls hide the current one and add or show the target,
   * so each child keeps its views and loaded content. Switching to the fragment already shown does
   * nothing.
   */
  private void switchTo(BaseFragment targetFragment) {
    if (currentFragment == null) {
      currentFragment = targetFragment;
      getChildFragmentManager().beginTransaction().add(R.id.content, targetFragment).commit();
    } else if (targetFragment != currentFragment) {
      if (!targetFragment.isAdded()) {
        getChildFragmentManager().beginTransaction().hide(currentFragment).add(R.id.content, targetFragment).commit();
      } else {
        getChildFragmentManager().beginTransaction().hide(currentFragment).show(targetFragment).commit();
      }
      // Updated only after the transaction is built, because the hide above needs the previously
      // shown fragment.
      currentFragment = targetFragment;
    }
  }

  public final void setPresenter(GoodsDetailsPresenter presenter) {
    this.presenter = presenter;
  }

  public final void showParams(ParamsBean paramsBean) {
    // Body and video go to the introduction, attributes to the parameters tab; a null paramsBean
    // throws here.
    introduceFragment.showDetails(paramsBean.getBody(), paramsBean.getDetailVideo());
    skuFragment.setParams(paramsBean.getAttrs());
  }
}
