/*
 * Shows a bottom sheet with two share views, a save view and a confirm view. The first three are
 * forwarded to a ShareListener, and a tap on any of the four closes the popup. The listener field
 * is public and may be null, in which case taps only dismiss.
 */
package com.calverex.common.widget.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.base.BasePopupWindow;

/**
 * @decs:分享对话框
 */
public final class SharePopup extends BasePopupWindow implements View.OnClickListener {
    private TextView wechatMomentView;
    private TextView wechatView;
    private TextView saveView;
    private TextView confirmView;
    public ShareListener listener;

    public SharePopup(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_popup;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void initContent(View view) {
        wechatMomentView = view.findViewById(R.id.tv_wechat_momnet);
        wechatView = view.findViewById(R.id.tv_wechat);
        saveView = view.findViewById(R.id.tv_save);
        confirmView = view.findViewById(R.id.tv_confirm);
        wechatMomentView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public void hideSaveButton(){
        // GONE removes the save view from the layout rather than leaving an empty gap.
        saveView.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    public void show(View parent) {
        dimBackground();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_wechat_momnet) {//分享到微信朋友圈
            if (listener != null) {
                // Passes false for the moments view; the chat view below passes true, and
                // ShareListener names this flag share2Session.
                listener.onWechatShare(false);
            }
        } else if (id == R.id.tv_wechat) {//分享到微信
            if(listener!=null){
                listener.onWechatShare(true);
            }
        } else if (id == R.id.tv_save) {//保存
            if (listener != null) {
                listener.onSaveImage();
            }
        }
        // This runs for all four views, so confirm only dismisses.
        dismiss();
    }

    public interface ShareListener {
        void onWechatShare(boolean share2Session);

        void onSaveImage();
    }
}
