/*
 * Side popup for one goods item opened from the canvas: bindGoods fills in the name, the price and
 * a wrapping chip list of the item's SKUs, marking the one whose id matches the goods id. Picking
 * a chip updates the price and reports that SKU to the listener; the QR, cart and favourite
 * buttons act on the adapter's selected SKU and forward it through SpecListener. The host must
 * call bindGoods before any chip or button event, since those events read skuList and the
 * adapter's data.
 */
package com.calverex.common.widget.drawview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.calverex.common.R;
import com.calverex.common.base.App;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.OnItemActionListener;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.drawview.adapter.SkuAdapter;

import java.util.List;

public final class SkuSpecPopup extends BasePopupWindow implements View.OnClickListener, OnItemActionListener {

    private List<SkuBean> skuList;
    /**
     * Read only to show the first price in bindGoods.
     */
    private SkuBean selectedSku;
    private GoodsDetailsBean goods;

    private SkuAdapter adapter;

    public TextView addCarView;
    public TextView addQrcodeView;
    public TextView collectView;
    public TextView nameView;
    public TextView priceView;
    public RecyclerView specList;

    private SpecListener listener;

    public SkuSpecPopup(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.pdb_details_pop_layout;
    }

    @Override
    protected final int getWidth() {
        // Width is half of App.screenHeight: 1080 gives 540.
        return (int)(App.screenHeight * 0.5);
    }

    @Override
    protected final void initContent(View contentView) {
        this.nameView = (TextView)contentView.findViewById(R.id.tv_name);
        this.priceView = (TextView)contentView.findViewById(R.id.tv_price);
        this.addQrcodeView = (TextView)contentView.findViewById(R.id.tv_add_qrcode);
        this.addQrcodeView.setOnClickListener(this);
        this.specList = (RecyclerView)contentView.findViewById(R.id.rv_spec);
        RecyclerView recyclerView = this.specList;
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
        // Spec chips wrap onto new lines (1 is FlexWrap.WRAP).
        flexboxLayoutManager.setFlexWrap(1);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        this.adapter = new SkuAdapter(context);
        this.specList.setAdapter(this.adapter);
        this.adapter.setOnItemActionListener(this);
        this.collectView = (TextView)contentView.findViewById(R.id.tv_collect);
        this.collectView.setOnClickListener(this);
        this.addCarView = (TextView)contentView.findViewById(R.id.tv_add_car);
        this.addCarView.setOnClickListener(this);
    }

    @Override
    protected final void initViews() {
        this.popupWindow.setAnimationStyle(R.style.popwin_hor_anim_style);
    }

    public final void setSpecListener(SpecListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while popupWindow is null; otherwise it dims the background first, then shows
     * the popup at the left edge of the parent's window.
     */
    public final void show(View parent) {
        if(this.popupWindow != null) {
            this.dimBackground();
            this.popupWindow.showAtLocation(parent, Gravity.LEFT, 0, 0);
        }
    }

    /**
     * The first entry whose id equals the goods id is marked selected and its price is shown; the
     * loop stops at that match. The adapter is given the same list object.
     */
    public final void bindGoods(GoodsDetailsBean goods, List<SkuBean> list) {
        this.goods = goods;
        this.skuList = list;
        SkuBean sku = null;
        for(int i = 0; i < this.skuList.size(); ++i) {
            SkuBean candidate = this.skuList.get(i);
            if(candidate.getId().equals(this.goods.getId())) {
                candidate.setSelected(true);
                sku = candidate;
                break;
            }
        }
        this.selectedSku = sku;
        this.nameView.setText("名称：" + goods.getTitle());
        this.priceView.setText("¥" + this.selectedSku.getPrice());
        this.adapter.setData(list);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onPageChanged(int position) {
        // Position indexes the list from the last bindGoods; the price updates even without a
        // listener, and in DrawViewActivity the listener adds the SKU's picture as a frame.
        SkuBean sku = this.skuList.get(position);
        this.priceView.setText("¥" + sku.getPrice());
        if(this.listener != null) {
            this.listener.onSkuSelected(sku);
        }
    }

    @Override
    public final void onItemAction(Object actionFlag, int position) {
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, clicks are ignored; the adapter's selection, not selectedSku,
        // decides which SKU a button acts on. With nothing selected, a toast asks the user to pick
        // an item first.
        if(this.listener != null) {
            SkuBean sku = this.adapter.getSelectedSku();
            if(sku == null) {
                ToastUtils.showLong("请先选择商品！");
                return;
            }
            int id = v.getId();
            if(id == R.id.tv_add_qrcode) {
                this.listener.onAddQrcode(sku);
            } else if(id == R.id.tv_add_car) {
                this.listener.onAddCar(sku);
            } else if(id == R.id.tv_collect) {
                this.listener.onCollect(sku.getId());
            }
        }
    }

    /**
     * Implemented by DrawViewActivity: onSkuSelected adds a picture frame, onAddQrcode adds a QR
     * frame, onAddCar submits one unit and onCollect toggles a favourite.
     */
    public interface SpecListener {
        void onSkuSelected(SkuBean sku);

        void onCollect(String skuId);

        void onAddQrcode(SkuBean sku);

        void onAddCar(SkuBean sku);
    }

}
