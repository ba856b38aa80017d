/*
 * Collects evaluations for every item of one order and submits them together. loadData asks the
 * presenter for the items, and onResult gives each item empty upload and path lists before handing
 * them to EvaluateAdapter. A photo tap records which item it belongs to. The image returned in
 * onActivityResult is uploaded, and the result is attached to the recorded item. Submit sends all
 * adapter items. Success opens the status screen with the order id, serial number and total fee,
 * posts EventBus tag 21 and finishes.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.FileUtils;
import com.calverex.common.widget.popup.PhotoSelectDialog;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.adapter.EvaluateAdapter;
import com.calverex.ordermodule.data.bean.CommentSuccessBean;
import com.calverex.ordermodule.data.bean.EvaluateBean;
import com.calverex.ordermodule.data.bean.PaySuccessBean;
import com.calverex.ordermodule.presenter.EvaluatePresenter;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener, EvaluateView {

    private RecyclerView evaluateList;
    private EvaluateAdapter evaluateAdapter;
    private TextView submitButton;
    private LinearLayout container;

    private PhotoSelectDialog photoPicker;
    private EvaluatePresenter presenter;
    /**
     * Holds the position of the item whose photo button was tapped last. showUploadResult attaches
     * the next upload result to that position.
     */
    private int pendingIndex;//待处理的评论index
    private String orderId;
    private String photoPath;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        orderId = getIntent().getStringExtra("id");
        presenter = new EvaluatePresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.order_evaluate_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        container = findViewById(R.id.container);
        evaluateAdapter = new EvaluateAdapter(this);
        evaluateList = findViewById(R.id.rv_evaluate);
        evaluateList.setLayoutManager(new LinearLayoutManager(this));
        evaluateList.setAdapter(evaluateAdapter);
        evaluateAdapter.setListener(this);
        photoPicker = new PhotoSelectDialog(this);
        submitButton = findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected final View getLoadingTarget() {
        return container;
    }

    @Override
    protected final void loadData() {
        presenter.loadEvaluates(orderId);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            presenter.submitEvaluates(orderId, evaluateAdapter.getItems());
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
    public final void onResult(BaseBean<List<EvaluateBean>> data) {
        stopLoading();
        List<EvaluateBean> evaluateBeans = data.getResult();
        for (int i = 0; i < evaluateBeans.size(); i++) {
            // Each item gets its own new lists so that uploads can later be appended per item.
            evaluateBeans.get(i).setUploads(new ArrayList<String>());
            evaluateBeans.get(i).setPaths(new ArrayList<String>());
        }
        evaluateAdapter.setItems(data.getResult());
    }

    @Override
    public final void onError(String error, int type) {
        // A failed load shows the full error page; a failed upload (uploadType) just hides the
        // progress dialog.
        if (type != EvaluatePresenter.uploadType) {
            loadingLayout.showError();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public final void showUploadResult(BaseBean<UploadBean> data) {
        // The upload is attached to the item recorded in pendingIndex, not to any index carried in
        // the result.
        evaluateAdapter.addUpload(data.getResult(), pendingIndex);
    }

    @Override
    public final void showCommentResult(BaseBean<CommentSuccessBean> data) {
        hideLoadingDialog();
        CommentSuccessBean successBean = data.getResult();
        // PaySuccessBean is used only to carry the order id, serial number and total fee to the
        // status screen.
        PaySuccessBean paySuccessBean = new PaySuccessBean();
        paySuccessBean.setId(orderId);
        paySuccessBean.setSn(successBean.getSn());
        paySuccessBean.setTotalFee(successBean.getTotalFee());
        // "501" is passed through unchanged as the status screen's first argument.
        StatusSuccessActivity.start(this, "501", paySuccessBean, false, false);
        // Tag 21 notifies other screens that the order has been evaluated.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(21));
        finish();
    }

    @Override
    public final void onItemAction(Object arg, int position) {
        // The adapter passes the tapped view's id as a boxed int. A non-Integer argument would
        // fail this cast.
        int id = (int) arg;
        if (id == R.id.iv) {
            pendingIndex = position;
            photoPicker.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 uses the path held by the photo dialog. Code 2 resolves the returned
            // Uri to a file path. Both are uploaded for the item in pendingIndex.
            switch (requestCode) {
                case 1:
                    photoPath = photoPicker.getImagePath();
                    presenter.uploadImages(photoPath);
                    break;
                case 2:
                    photoPath = FileUtils.getPath(this, data.getData());
                    presenter.uploadImages(photoPath);
                    break;
            }
        }
    }
}
