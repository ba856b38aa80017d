/*
 * Landscape full-screen canvas where goods pictures, QR codes and scene backgrounds are arranged
 * in a DrawView, then added to the cart, saved or shared. Clicks open the scene, lamp and SKU
 * popups; their callbacks ask DrawViewPresenter for data, and the contract methods below bind the
 * results into the popups and hide the loading dialog. Pictures arrive through two Picasso
 * targets: one sets the background, the other adds a frame tagged with goodsId, so goodsId must be
 * set before each load starts. Scene and lamp lists page through counters that reset on a new
 * category or search.
 */
package com.calverex.common.widget.drawview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvalia.addworddemo.DoubleClickListener;
import com.melvalia.addworddemo.DrawView;
import com.melvalia.addworddemo.util.LayoutCapture;
import com.melvalia.addworddemo.view.AddWordFrame;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.calverex.common.R;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.LampBean;
import com.calverex.common.bean.LampCateBean;
import com.calverex.common.bean.ScenBean;
import com.calverex.common.bean.ScenCategoryBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.StateBean;
import com.calverex.common.util.ImageUtils;
import com.calverex.common.util.PhotoUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.util.WxShareUtils;
import com.calverex.common.thread.ThreadManager;
import com.calverex.common.widget.popup.SharePopup;

import java.util.ArrayList;
import java.util.List;

public class DrawViewActivity extends BaseActivity implements DoubleClickListener,
        SharePopup.ShareListener, SkuSpecPopup.SpecListener, DrawViewContract,
        LampPopup.LampPopupListener, ScenPopup.ScenPopupListener {

    public ImageView carView;
    public ImageView helpView;
    public ImageView historyView;
    public LinearLayout containerLayout;
    public ImageView picturesView;
    TextView backView;
    public DrawView drawView;
    public ImageView scensView;
    public ImageView lightView;
    public ImageView addCarView;
    public ImageView saveView;
    private ImageView shareView;
    /**
     * Package-visible so that InitLayoutListener can request the category lists through it.
     */
    DrawViewPresenter presenter;
    private String pdbUrl;
    /**
     * Id given to the next frame ShareImageTarget adds; it starts as the intent's id and is
     * replaced whenever a lamp or SKU is picked.
     */
    String goodsId;
    /**
     * Next scene page to request: reset to 1 on a category change and raised by one after each
     * page reaches showScens.
     */
    private int scenPage = 1;
    private ScenPopup scenPopup;
    private LampPopup lampPopup;
    private int lampPage = 1;
    /**
     * Empty means lamp paging follows the category; any other value means paging follows this
     * search keyword.
     */
    private String lampKeyword = "";
    private SkuSpecPopup specPopup;
    /**
     * Picasso holds targets weakly, so these fields keep them reachable until their loads finish.
     */
    private Target scenTarget = new BackgroundTarget(this);
    private Target pdbTarget = new ShareImageTarget(this);
    private List<ScenCategoryBean.ListBean> categoryList;
    private List<SkuBean> skuList;
    private SharePopup shareDialog;
    /**
     * Last canvas capture, taken on a share click or a save; onWechatShare sends this bitmap.
     */
    private Bitmap bitmap;
    /**
     * Photo path from PhotoUtils.takePhoto; SaveImageTask compresses this file and ShowImageTask
     * later deletes it.
     */
    String imagePath;

    /**
     * The extras "id" and "pdb" are read back in initView as the first frame's goods id and
     * picture URL.
     */
    public static void start(Context context, String id, String url) {
        Intent starter = new Intent(context, DrawViewActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("pdb", url);
        context.startActivity(starter);
    }

    @Override
    protected final void initView() {
        // 0 requests landscape orientation, and 1024 is the full-screen window flag.
        this.setRequestedOrientation(0);
        this.getWindow().setFlags(1024, 1024);
        this.presenter = new DrawViewPresenter(this);
        Intent mIntent = this.getIntent();
        this.goodsId = mIntent.getStringExtra("id");
        this.pdbUrl = mIntent.getStringExtra("pdb");
    }

    @Override
    protected final boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_draw_view_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        this.backView = (TextView)this.findViewById(R.id.tv_back);
        this.drawView = (DrawView)this.findViewById(R.id.draw_view);
        this.scensView = (ImageView)this.findViewById(R.id.iv_scens);
        this.scensView.setOnClickListener(this);
        this.lightView = (ImageView)this.findViewById(R.id.iv_light);
        this.lightView.setOnClickListener(this);
        this.carView = (ImageView)this.findViewById(R.id.iv_car);
        this.carView.setOnClickListener(this);
        this.historyView = (ImageView)this.findViewById(R.id.iv_history);
        this.helpView = (ImageView)this.findViewById(R.id.iv_help);
        this.containerLayout = (LinearLayout)this.findViewById(R.id.container_ll);
        this.addCarView = (ImageView)this.findViewById(R.id.iv_add_car);
        this.addCarView.setOnClickListener(this);
        this.picturesView = (ImageView)this.findViewById(R.id.iv_pictures);
        this.picturesView.setOnClickListener(this);
        this.saveView = (ImageView)this.findViewById(R.id.iv_save);
        this.saveView.setOnClickListener(this);
        this.shareView = (ImageView)this.findViewById(R.id.iv_share);
        this.shareView.setOnClickListener(this);
        this.initPopups();
    }

    private void initPopups() {
        this.scenPopup = new ScenPopup(this);
        this.scenPopup.setListener(this);
        this.lampPopup = new LampPopup(this);
        this.lampPopup.setListener(this);
        this.specPopup = new SkuSpecPopup(this);
        this.specPopup.setSpecListener(this);
        this.shareDialog = new SharePopup(this);
        this.shareDialog.listener = this;
        this.shareDialog.hideSaveButton();
        this.specPopup.setDismissCallback(new BackVisibilityCallback(this));
        this.drawView.setOnWordFrameDoubleClickListener(this);
        // The intent's picture goes through pdbTarget, so the first frame is tagged with the
        // intent's goodsId.
        Picasso.get().load(this.pdbUrl + "!desc").into(this.pdbTarget);
        // Category requests wait for the draw view's first layout; the listener removes itself
        // after it has run once.
        this.drawView.getViewTreeObserver().addOnGlobalLayoutListener(new InitLayoutListener(this));
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_add_car) {
            this.addGoods2Car();
        } else if (id == R.id.iv_light) {
            this.lampPopup.show(view);
        } else if (id == R.id.iv_pictures) {
            // The path is kept so that onActivityResult can hand the taken photo to SaveImageTask.
            this.imagePath = PhotoUtils.takePhoto(this);
        } else if (id == R.id.iv_save) {
            this.saveDrawView();
        } else if (id == R.id.iv_scens) {
            this.scenPopup.show(view);
        } else if (id == R.id.iv_share) {
            // The canvas is captured at click time, so the shared image is what was on screen when
            // share was pressed.
            this.bitmap = LayoutCapture.capture(this.drawView);
            this.shareDialog.show(view);
        } else if (id == R.id.iv_car) {
            ARouter.getInstance().build("/car/cars").navigation();
        }

    }

    // presenter
    @Override
    public final void onFinish() {
    }

    @Override
    public final void onRequestStart() {
        // Each result callback below, and onError, hides this dialog again.
        this.showLoadingDialog();
    }

    @Override
    public final void submitSuccess() {
        ToastUtils.showLong(this.getStringRes(R.string.add_car_success));
        this.hideLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<ScenCategoryBean> response) {
        this.hideLoadingDialog();
        this.categoryList = response.getResult().getList();
        this.scenPopup.bindCategories(this.categoryList);
    }

    @Override
    public final void showScens(BaseBean<ScenBean> response) {
        this.hideLoadingDialog();
        this.scenPopup.bindScens(response.getResult(), this.scenPage);
        // The page advances only after a page arrives, so a failed request leaves the same page to
        // be asked for on the next load-more.
        ++this.scenPage;
    }

    @Override
    public final void showLampCategories(BaseBean<List<LampCateBean>> response) {
        this.hideLoadingDialog();
        this.lampPopup.bindCategories(response.getResult());
    }

    @Override
    public final void showLamps(BaseBean<LampBean> response) {
        this.hideLoadingDialog();
        this.lampPopup.bindLamps(response.getResult(), this.lampPage);
        ++this.lampPage;
    }

    @Override
    public final void showGoodsDetails(BaseBean<GoodsDetailsBean> response, List<SkuBean> list) {
        this.hideLoadingDialog();
        // The popup is shown before binding; backView stays hidden until BackVisibilityCallback
        // runs on dismiss.
        this.specPopup.show(this.backView);
        this.skuList = list;
        this.specPopup.bindGoods(response.getResult(), this.skuList);
    }

    @Override
    public final void showState(BaseBean<StateBean> response) {
        ToastUtils.showLong(response.getMsg());
        this.hideLoadingDialog();
    }

    @Override
    public final void onError(String s, int code) {
        this.hideLoadingDialog();
    }

    // presenter

    // callback
    @Override
    public final void onScenCategorySelected(String s) {
        this.scenPage = 1;
        this.presenter.loadScens(s, this.scenPage);
    }

    @Override
    public final void onScenSelected(ScenBean.ListBean listBean) {
        // BackgroundTarget hides this dialog once the image loads or fails.
        this.showLoadingDialog();
        Picasso.get().load(listBean.getImg() + "!desc").into(this.scenTarget);
    }

    @Override
    public final void onLoadMoreScens(String categoryId) {
        this.presenter.loadScens(categoryId, this.scenPage);
    }

    @Override
    public final void onLampCategorySelected(String categoryId) {
        this.lampPage = 1;
        // Clearing the keyword sends later load-more calls back to category paging.
        this.lampKeyword = "";
        this.presenter.loadLamps(categoryId, this.lampPage, "");
    }

    @Override
    public final void onLampSelected(LampBean.ListBean bean) {
        this.goodsId = bean.getId();
        this.showLoadingDialog();
        Picasso.get().load(bean.getPdb() + "!desc").config(Bitmap.Config.RGB_565).into(this.pdbTarget);
    }

    @Override
    public final void onLoadMoreLamps(String categoryId) {
        // Category paging sends an empty keyword and keyword paging sends an empty category, so
        // the two are never sent together.
        if ("".equals(this.lampKeyword)) {
            this.presenter.loadLamps(categoryId, this.lampPage, "");
        } else {
            this.presenter.loadLamps("", this.lampPage, this.lampKeyword);
        }
    }

    @Override
    public final void onSearchLamps(String keyword) {
        // A search starts again from page 1, like a category change.
        this.lampPage = 1;
        this.lampKeyword = keyword;
        this.presenter.loadLamps("", this.lampPage, keyword);
    }

    @Override
    public void onDoubleClick(View view) {
        // The view is cast to AddWordFrame, so only word frames may report double clicks; the back
        // label stays hidden while the spec popup is open.
        this.backView.setVisibility(View.GONE);
        String guid = ((AddWordFrame)view).getSkuId();
        this.presenter.loadGoodsDetails(guid);
    }

    // callback

    // activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 1: {
                if(resultCode == RESULT_OK) {
                    // Only request code 1 with RESULT_OK is acted on; compression runs on the
                    // ThreadManager pool, and SaveImageTask posts the display step back to the
                    // main thread.
                    ThreadManager.getInstance().execute(new SaveImageTask(this));
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    // activity result

    // share
    @Override
    public final void onWechatShare(boolean shareScene) {
        // true sends the image to a chat session, false to the timeline.
        WxShareUtils.shareImage(this.bitmap, shareScene ? WxShareUtils.sceneSession : WxShareUtils.sceneTimeline);
    }

    @Override
    public final void onSaveImage() {
    }

    // share

    // sku spec
    @Override
    public final void onSkuSelected(SkuBean sku) {
        // Like a lamp pick: the new frame is tagged with the picked SKU, not the last goods added.
        this.goodsId = sku.getId();
        this.showLoadingDialog();
        // The SKU's picture arrives through pdbTarget and becomes a new frame tagged with the
        // goodsId set just above.
        Picasso.get().load(sku.getPdb() + "!240px").into(this.pdbTarget);
    }

    @Override
    public final void onAddQrcode(SkuBean sku) {
        // The QR code encodes the SKU's wap field and is added as a frame flagged as a QR code,
        // which addGoods2Car later skips.
        Bitmap qrcode = ImageUtils.createQrCode(sku.getWap());
        this.drawView.addWord(qrcode, sku.getId(), true);
    }

    @Override
    public final void onCollect(String guid) {
        this.presenter.toggleFavorite(guid);
    }

    @Override
    public final void onAddCar(SkuBean sku) {
        // One unit, as for the canvas goods: the canvas offers no amount to choose.
        sku.setNumber(1);
        List<SkuBean> list = new ArrayList<>();
        list.add(sku);
        this.presenter.submitSkuList(list);
    }

    // sku spec

    // Self Methods
    private void saveDrawView() {
        // The selection is cleared before capture so that the saved image shows no selected frame.
        this.drawView.clearSelection();
        this.bitmap = LayoutCapture.capture(this.drawView);
        ToastUtils.showLong("保存成功" + ImageUtils.saveBitmap(this, this.bitmap));
    }

    private void addGoods2Car() {
        List<SkuBean> list = new ArrayList<>();
        // Every child is cast to AddWordFrame; QR frames are skipped and each other frame becomes
        // one unit of its SKU. Frames with the same id are not merged, so two copies give two
        // entries, and an empty canvas submits an empty list.
        for(int i = 0; i < this.drawView.getChildCount(); ++i) {
            AddWordFrame child = (AddWordFrame)this.drawView.getChildAt(i);
            if(!child.getIsQrcode()) {
                SkuBean sku = new SkuBean();
                sku.setId(child.getSkuId());
                sku.setNumber(1);
                list.add(sku);
            }
        }
        this.presenter.submitSkuList(list);
    }

    // Self Methods
}
