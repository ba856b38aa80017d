/*
 * Drives the goods tab of the wholesale detail screen once showGoods delivers the parsed detail;
 * until then the SKU data is null. selectedSku is what the price line and spec label show and what
 * the spec popup opens on, while chosenSkus collects the SKUs the popup reports with their
 * numbers. Both popups are built on first use and then reused. Both confirm paths end in
 * onConfirm(), which submits only SKUs with a positive number through the presenter.
 * refreshAfterAddCar zeroes and empties the choice so the next round starts clean.
 */
package com.calverex.paymodule.view.purchase;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.FullImageInfo;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.common.widget.PhotoViewActivity;
import com.calverex.paymodule.R;
import com.calverex.paymodule.adapter.ImagePagerAdapter;
import com.calverex.paymodule.adapter.PdbAdapter;
import com.calverex.paymodule.data.bean.PurchaseDetailBean;
import com.calverex.paymodule.presenter.PurchaseDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The 商品 tab of the wholesale detail: pictures, title, price and the SKU strip. The bottom bar's
 * buttons open the spec popup (加入进货单) and the list of the SKUs chosen so far (已选清单); both
 * send the chosen SKUs with their numbers to the purchase list.
 */
public final class GoodsDetailFragment extends BaseFragment implements GoodsDetailsPopup.GoodsDetailsListener, CartListPopup.CartListener, NestedScrollView.OnScrollChangeListener, ImagePagerAdapter.ImagePagerListener {
    private PurchaseDetailPresenter presenter;
    private GoodsDetailListener listener;
    private ViewPager imagePager;
    private TextView titleView;
    private TextView priceView;
    private TextView specView;
    private PdbAdapter skuAdapter;
    private GoodsDetailsPopup specPopup;
    private CartListPopup cartPopup;
    private PurchaseDetailBean detail;
    private List<SkuBean> skus;
    private List<SpecBean> specs;
    private SkuBean selectedSku;
    /**
     * The SKUs given a number in the spec popup, not yet in the purchase list.
     */
    private final ArrayList<SkuBean> chosenSkus = new ArrayList<>();

    /**
     * The arguments are an empty bundle; everything arrives later through showGoods.
     */
    public static GoodsDetailFragment newInstance() {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setPresenter(PurchaseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void setListener(GoodsDetailListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_purchase_goods_fragment;
    }

    @Override
    protected void initView(View view) {
        ((NestedScrollView) view.findViewById(R.id.scroll)).setOnScrollChangeListener(this);
        imagePager = (ViewPager) view.findViewById(R.id.vp_images);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        specView = (TextView) view.findViewById(R.id.tv_spec_sel);
        // Tapping the spec label opens the spec popup through onViewClick, once a SKU is shown.
        specView.setOnClickListener(this);
        RecyclerView skuList = (RecyclerView) view.findViewById(R.id.rv_sku);
        skuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        skuAdapter = new PdbAdapter(getContext());
        // The SKU strip reports taps back through onPageChanged.
        skuAdapter.setListener(this);
        skuList.setAdapter(skuAdapter);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Registers this tab as the bottom bar's handler on every call, then stores the lists both
     * popups read. sku must be non-null, since showSku reads its price and spec.
     */
    public void showGoods(BaseBean<PurchaseDetailBean> result, SkuBean sku, List<SkuBean> skuBeans, List<SpecBean> specBeans, String html) {
        ((PurchaseDetailActivity) getActivity()).setBottomBarListener(new GoodsBottomBarListener(this));
        detail = result.getResult();
        skus = skuBeans;
        specs = specBeans;
        ImagePagerAdapter imageAdapter = new ImagePagerAdapter(getContext(), detail.getImgs());
        imageAdapter.setListener(this);
        imagePager.setAdapter(imageAdapter);
        titleView.setText(detail.getTitle());
        skuAdapter.setItems(skuBeans);
        showSku(sku);
    }

    private void showSku(SkuBean sku) {
        selectedSku = sku;
        skuAdapter.selectSku(sku);
        // Example: a price of "12.50" shows as "¥12.50".
        priceView.setText("¥" + sku.getPrice());
        specView.setText("已选：" + sku.getSpec());
    }

    /**
     * The chosen SKUs are in the purchase list now: start again from none.
     */
    public void refreshAfterAddCar() {
        // Numbers go back to 0 on the SkuBean objects before the list is cleared, so any other
        // holder of the same objects also sees zero. The chosen-list popup then closes if it was
        // ever opened.
        for (SkuBean sku : chosenSkus) {
            sku.setNumber(0);
        }
        chosenSkus.clear();
        if (cartPopup != null) {
            cartPopup.dismiss();
        }
    }

    @Override
    protected void onViewClick(View v) {
        // The null check keeps the spec popup from opening before showGoods has set a SKU.
        if (v.getId() == R.id.tv_spec_sel && selectedSku != null) {
            onAddCarClick(v);
        }
    }

    /**
     * A tap on the SKU strip shows that SKU.
     */
    @Override
    public void onPageChanged(int position) {
        // position indexes skus, the same list given to the strip.
        showSku(skus.get(position));
    }

    /**
     * A tap on a picture opens the pictures full screen at that one.
     */
    @Override
    public void onImageClick(int index, FullImageInfo info) {
        // Passes a copy of the picture list, so the photo screen gets its own ArrayList.
        PhotoViewActivity.start(getContext(), new ArrayList<>(detail.getImgs()), index, info);
    }

    /**
     * 加入进货单: the spec popup.
     */
    void onAddCarClick(View view) {
        if (specPopup == null) {
            specPopup = new GoodsDetailsPopup(getActivity());
            specPopup.setListener(this);
        }
        // Each opening re-syncs the popup with the current SKU, the live chosenSkus list (shared,
        // not copied) and the goods data before showing it.
        specPopup.setSku(selectedSku);
        specPopup.setAllSkus(chosenSkus);
        specPopup.bindGoods(detail, skus, specs);
        specPopup.show(view);
    }

    /**
     * 已选清单: the SKUs chosen so far.
     */
    void onCheckListClick(View view) {
        if (cartPopup == null) {
            cartPopup = new CartListPopup(getActivity());
            // This fragment is the popup's CartListener, so the chosen list's confirm lands in
            // onConfirm().
            cartPopup.setDismissCallback(this);
        }
        // The same live list is passed by reference, so entries added since the last opening
        // appear.
        cartPopup.setSkuList(chosenSkus);
        cartPopup.show(view);
    }

    @Override
    public void onSkuSelected(SkuBean skuBean) {
        // Matches by SKU id: an existing entry is replaced by the new object, or else the SKU is
        // appended, so each id appears at most once.
        for (int i = 0; i < chosenSkus.size(); i++) {
            if (chosenSkus.get(i).getId().equals(skuBean.getId())) {
                chosenSkus.set(i, skuBean);
                return;
            }
        }
        chosenSkus.add(skuBean);
    }

    @Override
    public void onSpecSelected(String skuId) {
        // Finds the SKU with this id, shows it here and rebinds the spec popup on it; an unknown
        // id changes nothing.
        for (SkuBean sku : skus) {
            if (sku.getId().equals(skuId)) {
                showSku(sku);
                specPopup.setSku(sku);
                specPopup.bindGoods(detail, skus, specs);
            }
        }
    }

    /**
     * 加入进货单 in the spec popup.
     */
    @Override
    public void onConfirm(View v) {
        // Both confirm buttons share one submit path.
        onConfirm();
    }

    /**
     * 确定 in the chosen list: every chosen SKU with a number goes to the purchase list.
     */
    @Override
    public void onConfirm() {
        ArrayList<SkuBean> sels = new ArrayList<>();
        for (SkuBean sku : chosenSkus) {
            // SKUs left at 0 are skipped; if none has a number, nothing is sent and no message is
            // shown.
            if (sku.getNumber() > 0) {
                sels.add(sku);
            }
        }
        if (!sels.isEmpty()) {
            presenter.submitSkus(sels);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only the vertical offset goes to the listener; with no listener set, scrolling reports
        // nothing.
        if (listener != null) {
            listener.onScroll(scrollY);
        }
    }

    public interface GoodsDetailListener {
        void onScroll(int scroll);
    }
}
