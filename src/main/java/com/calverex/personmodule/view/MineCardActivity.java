/*
 * Shows a store's business card for the id passed under the intent extra "id". loadData asks
 * CardPresenter for the card, and onResult fills the image, name, phone and address, then draws
 * the QR code for the default tab. Two tabs switch the QR code between a vCard with the contact
 * details and the store's wap link alone. The share popup's callbacks capture the whole scroll
 * view as one bitmap, either to share to WeChat or to save. cardBean stays null until the first
 * result, and switchTab does nothing before then.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.ImageUtils;
import com.calverex.common.util.QrCodeUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.util.WxShareUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.popup.SharePopup;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.CardBean;
import com.calverex.personmodule.presenter.CardPresenter;

/**
 * 名片详情页面
 */
public class MineCardActivity extends BaseActivity implements SharePopup.ShareListener, MineCardView {
    private TopBarView topBar;
    private ImageView shopImage;
    private TextView nameText;
    private LinearLayout tabContainer;
    private RelativeLayout qrcodeTab;
    private RelativeLayout storeTab;

    private CardPresenter cardPresenter;
    private LinearLayout tabsContainer;
    SharePopup shareDialog;
    private ImageView qrcodeImage;
    private TextView phoneText;
    private TextView addressText;

    /**
     * Null until onResult. switchTab checks it, so tab taps made before loading finishes are
     * ignored.
     */
    private CardBean cardBean;

    private ScrollView scrollView;

    private String cardId;

    /**
     * The id is stored under "id", which initView reads back into cardId for the request.
     */
    public static void start(Context context, String shopId) {
        Intent intent = new Intent(context, MineCardActivity.class);

        intent.putExtra("id", shopId);

        context.startActivity(intent);
    }

    @Override
    protected final void initView() {

        cardId = getIntent().getStringExtra("id");

        cardPresenter = new CardPresenter(this);

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_card_activity_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {

        topBar = findViewById(R.id.top);

        // The top bar's click handler receives this activity.
        topBar.setClick(new MineCardRightClickListener(this));

        shopImage = findViewById(R.id.iv);

        nameText = findViewById(R.id.tv_name);

        scrollView = findViewById(R.id.container);

        tabContainer = findViewById(R.id.tab_container);

        qrcodeTab = findViewById(R.id.rl_qrcode);

        qrcodeTab.setOnClickListener(this);

        storeTab = findViewById(R.id.rl_store);

        storeTab.setOnClickListener(this);

        tabsContainer = findViewById(R.id.tabs_container);

        qrcodeImage = findViewById(R.id.iv_qrcode);

        phoneText = findViewById(R.id.tv_phone);

        addressText = findViewById(R.id.tv_address);

        shareDialog = new SharePopup(this);

        // Assigning the listener field routes the popup's share and save actions to onWechatShare
        // and onSaveImage.
        shareDialog.listener = this;
    }

    @Override
    protected final View getLoadingTarget() {
        return scrollView;
    }

    @Override
    protected final void loadData() {
        cardPresenter.getCard(cardId);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_qrcode || id == R.id.rl_store) {
            switchTab(id);
        }
    }

    private void switchTab(int id) {
        // Returning here leaves both the tab selection and the QR image unchanged until a card
        // exists.
        if (cardBean == null) {
            return;
        }
        // Only the two tab ids reach here, so exactly one tab is marked selected.
        boolean qrcodeTabSelected = id == R.id.rl_qrcode;
        qrcodeTab.setSelected(qrcodeTabSelected);
        storeTab.setSelected(id == R.id.rl_store);
        if (id == R.id.rl_store) {
            // The store tab encodes just the wap link.
            qrcodeImage.setImageBitmap(QrCodeUtils.createQrCode(cardBean.getWap()));
        } else {
            // The QR tab builds newline-separated vCard fields from the card's contact name,
            // mobile, region and wap link.
            String qrcodeContent = "BEGIN:VCARD\n" +
                    "FN:" + cardBean.getContactName() + "\n" +
                    "VERSION:1.0\n" +
                    "TEL;TYPE=CELL,VOICE:" + cardBean.getMobile() + "\n" +
                    "ADR;TYPE=WORK:;;" + cardBean.getRegion() + "\n" +
                    "URL:" + cardBean.getWap() + "\n" +
                    "END:VCARD";
            Bitmap qrBitmap = QrCodeUtils.createQrCode(qrcodeContent);
            qrcodeImage.setImageBitmap(qrBitmap);
        }
    }

    @Override
    public final void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onResult(BaseBean<CardBean> baseBean) {
        cardBean = baseBean.getResult();
        // Only the first shopfront image is shown, with "!desc" appended to its URL. A null or
        // empty list leaves the image view as it is.
        if (cardBean.getShopfront() != null && cardBean.getShopfront().size() != 0) {
            ImageLoader.getInstance().loadImage(cardBean.getShopfront().get(0).getUrl() + "!desc", shopImage);
        }
        nameText.setText(cardBean.getStoreName());
        phoneText.setText("联系电话：" + cardBean.getMobile());
        addressText.setText("联系地址：" + cardBean.getRegion());
        // Selects the QR tab and draws its vCard code once the card data exists.
        switchTab(R.id.rl_qrcode);
        stopLoading();
    }

    @Override
    public final void onError(String message, int errorCode) {
        loadingLayout.showError();
    }

    @Override
    public final void onWechatShare(boolean share2Session) {
        // Captures the full scrolled content, not just the visible part, for sharing.
        Bitmap shareBitmap = ImageUtils.captureScrollView(scrollView);
        // Shares to the timeline scene by default, or to the session scene when share2Session is
        // true.
        int shareType = WxShareUtils.sceneTimeline;
        if (share2Session) {
            shareType = WxShareUtils.sceneSession;
        }
        // If the capture returns null, a failure toast is shown and nothing is sent.
        if (shareBitmap == null) {
            ToastUtils.showLong("分享失败");
        } else {
            WxShareUtils.shareImage(shareBitmap, shareType);
        }
    }

    @Override
    public final void onSaveImage() {
        // The toast text is whatever string saveBitmap returns for the captured bitmap.
        ToastUtils.showLong(ImageUtils.saveBitmap(this, ImageUtils.captureScrollView(scrollView)));
    }
}
