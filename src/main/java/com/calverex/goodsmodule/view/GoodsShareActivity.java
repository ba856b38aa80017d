/*
 * Builds a shareable goods poster from a SKU, a goods detail and its parameter list, all passed as
 * intent extras. The poster shows the product image, the title, a two-column grid of attributes
 * with price rows appended, and a QR code of the SKU's wap link. The top bar's right button opens
 * a SharePopup. Its callbacks capture the whole ScrollView as one bitmap, then either send it to
 * WeChat or save it to storage. loadData separately asks the repository for the share site through
 * a callback that holds this activity.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.common.base.App;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.ConfigBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.ParamsBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.ImageUtils;
import com.calverex.common.util.QrCodeUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.util.WxShareUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.popup.SharePopup;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.GoodsRepository;

import java.util.List;

/**
 * 商品分享界面
 */
@Route(path = "/goods/share")
public class GoodsShareActivity extends BaseActivity implements TopBarView.RightClickListener, SharePopup.ShareListener {
    @Autowired(name = "sku_bean")
    SkuBean skuBean;
    @Autowired(name = "bean")
    GoodsDetailsBean goodsDetailsBean;
    @Autowired(name = "params_bean")
    ParamsBean paramsBean;

    /**
     * Created in initData; it holds the intent's attributes plus up to two price rows.
     */
    private ShareParamsAdapter paramsAdapter;

    private ScrollView rootView;
    public TopBarView topBar;
    public ImageView productImage;
    public TextView titleView;
    private TextView shopNameView;
    private TextView marketPriceView;
    private TextView discountPriceView;
    public ImageView paramsImage;
    public RecyclerView paramsList;
    public ImageView qrCodeImage;
    public TextView addressView;

    private ConfigBean config;

    private SharePopup shareHelper;

    /**
     * Puts the three beans under the same keys that initView and the injector read back, so they
     * must be Serializable to survive the intent.
     */
    public static void start(SkuBean skuBean, GoodsDetailsBean goodsDetailsBean, ParamsBean paramsBean, Context context) {
        Intent intent = new Intent(context, GoodsShareActivity.class);
        intent.putExtra("sku_bean", skuBean);
        intent.putExtra("bean", goodsDetailsBean);
        intent.putExtra("params_bean", paramsBean);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        // config and the three beans are assigned here, and initData reads them all without null
        // checks, so they must be set before initData runs.
        config = App.getConfig();
        Intent intent = getIntent();
        skuBean = (SkuBean) intent.getSerializableExtra("sku_bean");
        goodsDetailsBean = (GoodsDetailsBean) intent.getSerializableExtra("bean");
        paramsBean = (ParamsBean) intent.getSerializableExtra("params_bean");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.goods_share_activity;
    }

    /**
     * Binds views and fills the poster only from data already in memory, then calls stopLoading;
     * the remote share site comes later through loadData.
     */
    @Override
    protected final void initData(Bundle savedInstanceState) {
        topBar = (TopBarView) findViewById(R.id.top_bar_view);
        topBar.setClick(this);
        rootView = (ScrollView) findViewById(R.id.root_view);
        productImage = (ImageView) findViewById(R.id.iv);
        titleView = (TextView) findViewById(R.id.name_tv);
        paramsImage = (ImageView) findViewById(R.id.params_iv);
        paramsList = (RecyclerView) findViewById(R.id.params_rv);
        qrCodeImage = (ImageView) findViewById(R.id.qrcode_iv);
        marketPriceView = (TextView) findViewById(R.id.tv_market_price);
        discountPriceView = (TextView) findViewById(R.id.tv_discount_price);
        shopNameView = (TextView) findViewById(R.id.shop_name_tv);
        addressView = (TextView) findViewById(R.id.address_tv);

        shareHelper = new SharePopup(this);
        shareHelper.listener = this;

        // Takes the first entry of getImgs(), so the goods detail must carry at least one image
        // URL; "!desc" is appended to it unchanged.
        ImageLoader.getInstance().loadImage(goodsDetailsBean.getImgs().get(0) + "!desc", productImage);
        titleView.setText(goodsDetailsBean.getTitle());

        // Intent attributes go in first, so the price rows always come after them in the grid.
        List<ParamsBean.AttrsBean> attrs = paramsBean.getAttrs();
        paramsList.setLayoutManager(new GridLayoutManager(this, 2));
        paramsAdapter = new ShareParamsAdapter(this);
        paramsAdapter.appendItems(attrs);
        // The original-price row is skipped when the price is empty or exactly "0"; a value such
        // as "0.00" still adds a row. Its label is the configured alias plus ":¥". The adapter
        // bolds and colours it only when that label equals "市场价:¥"; otherwise it takes the plain
        // branch and gets another colon appended.
        if (!TextUtils.isEmpty(skuBean.getOriginalPrice()) && !"0".equals(skuBean.getOriginalPrice())) {
            ParamsBean.AttrsBean attrsBean = new ParamsBean.AttrsBean();
            attrsBean.setName(config.getAlias().getOriginalPrice() + ":¥");
            attrsBean.setVal(skuBean.getOriginalPrice());
            paramsAdapter.addItem(attrsBean);
        }
        // The discount row is added under the same empty-or-"0" rule. Its fixed label "折扣价:¥" is
        // one of the two the adapter styles in bold with the del colour.
        if (!TextUtils.isEmpty(skuBean.getMakerPrice()) && !"0".equals(skuBean.getMakerPrice())) {
            ParamsBean.AttrsBean attrsBean = new ParamsBean.AttrsBean();
            attrsBean.setName("折扣价:¥");
            attrsBean.setVal(skuBean.getMakerPrice());
            paramsAdapter.addItem(attrsBean);
        }
        paramsList.setAdapter(paramsAdapter);

        // The QR bitmap encodes the SKU's wap string as given.
        qrCodeImage.setImageBitmap(QrCodeUtils.createQrCode(skuBean.getWap()));
        stopLoading();
    }

    @Override
    protected final View getLoadingTarget() {
        return rootView;
    }

    @Override
    protected final void loadData() {
        GoodsRepository.getInstance().getShareSite(new GoodsShareAddressCallback(this));
    }

    @Override
    protected void onViewClick(View view) {

    }

    /**
     * Inner list adapter that reads items from BaseListAdapter and has one row type.
     */
    final class ShareParamsAdapter extends BaseListAdapter<ParamsBean.AttrsBean> {
        public ShareParamsAdapter(Context context) {
            super(context);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShareParamViewHolder(inflater.inflate(R.layout.goods_share_params_item_layout, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ShareParamViewHolder) holder).onBind(position);
        }

        public final class ShareParamViewHolder extends BaseViewHolder {
            public View rootView;
            public TextView titleView;
            public TextView valueView;

            public ShareParamViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                titleView = (TextView) itemView.findViewById(R.id.title_tv);
                valueView = (TextView) itemView.findViewById(R.id.content_tv);
            }

            @Override
            public final void onBind(int position) {
                // Each row is cast back to AttrsBean from the shared items list.
                ParamsBean.AttrsBean attrsBean = (ParamsBean.AttrsBean) items.get(position);
                String name = attrsBean.getName();
                //折扣价或市场价: 改变字体颜色,字体加粗
                if (attrsBean.getName().equals("折扣价:¥") || attrsBean.getName().equals("市场价:¥")) {
                    if (attrsBean.getName().equals("市场价:¥")) {
                        titleView.setTextColor(getColorRes(R.color.weight_color));
                        valueView.setTextColor(getColorRes(R.color.weight_color));
                    } else {
                        titleView.setTextColor(getColorRes(R.color.del));
                        valueView.setTextColor(getColorRes(R.color.del));
                    }
                    titleView.getPaint().setFakeBoldText(true);
                    valueView.getPaint().setFakeBoldText(true);
                } else {
                    //否则加冒号
                    name = name + ":";
                    //恢复默认字体
                    titleView.getPaint().setFakeBoldText(false);
                    valueView.getPaint().setFakeBoldText(false);
                    titleView.setTextColor(getColorRes(R.color.weight_color));
                    valueView.setTextColor(getColorRes(R.color.sub_content_color));
                }
                titleView.setText(name);

                valueView.setText(attrsBean.getVal());
            }
        }
    }

    @Override
    public void onRightClick(View view) {
        shareHelper.show(view);
    }

    @Override
    public final void onWechatShare(boolean share2Session) {
        Bitmap bitmap = ImageUtils.captureScrollView(rootView);
        // share2Session true sends the image to a chat session; false posts it to the timeline.
        int scene = share2Session ? WxShareUtils.sceneSession : WxShareUtils.sceneTimeline;
        // A null capture shows the "分享失败" (share failed) toast and nothing is sent.
        if (bitmap == null) {
            ToastUtils.showLong("分享失败");
        } else {
            WxShareUtils.shareImage(bitmap, scene);
        }
    }

    @Override
    public final void onSaveImage() {
        // The capture and the save run on each tap, and whatever message saveBitmap returns is
        // shown to the user as is.
        Bitmap bitmap = ImageUtils.captureScrollView(rootView);
        String message = ImageUtils.saveBitmap(this, bitmap);
        ToastUtils.showLong(message);
    }
}
