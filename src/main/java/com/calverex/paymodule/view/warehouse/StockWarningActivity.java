/*
 * Shows and saves a stock warning value. The StockWarningPresenter loads the current value into
 * onResult, which fills the input unless the value is "0". Tapping submit sends non-empty text to
 * saveStockWarning. onSaveSuccess then posts the new text with TaggedValue(54) on the default
 * EventBus and closes. Typing drives onTextChanged, which shows the clear icon only while the
 * field has text.
 */
package com.calverex.paymodule.view.warehouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.StockWaringBean;
import com.calverex.paymodule.presenter.StockWarningPresenter;

import org.greenrobot.eventbus.EventBus;

/*
* 库存预警页面
*/
public class StockWarningActivity extends BaseActivity implements TextWatcher, StockWarningView {

    private EditText stockEditText;
    private RelativeLayout containerLayout;
    private ImageView deleteIcon;
    private TextView submitText;
    private StockWarningPresenter presenter;

    public static void start(Context context) {
        final Intent intent = new Intent(context, StockWarningActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Created with this activity as its view; loadData calls into it, so it must exist before
        // loading starts.
        presenter = new StockWarningPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_activity_stock_waring;
    }

    @Override
    protected void initData(Bundle bundle) {
        containerLayout = (RelativeLayout) findViewById(R.id.container);
        stockEditText = (EditText) findViewById(R.id.et_stock);
        // The activity itself is the watcher, so every edit reaches onTextChanged below.
        stockEditText.addTextChangedListener(this);
        deleteIcon = (ImageView) findViewById(R.id.iv_del);
        deleteIcon.setOnClickListener(this);
        submitText = (TextView) findViewById(R.id.tv_submit);
        submitText.setOnClickListener(this);
    }

    @Override
    protected View getLoadingTarget() {
        return containerLayout;
    }

    @Override
    protected void loadData() {
        // The result arrives in onResult, and failures arrive in onError.
        presenter.loadStockWarning();
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            String text = stockEditText.getText().toString();
            // Only emptiness is checked here; any other text, for example "15", goes to the
            // presenter unchanged as a String.
            if(TextUtils.isEmpty(text)){
                ToastUtils.showLong(getStringRes(R.string.car_input_stock_warning));
            }else{
                presenter.saveStockWarning(text);
            }

        } else if (view.getId() == R.id.iv_del) {
            // Clearing the text fires onTextChanged, which then hides this icon.
            stockEditText.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the field's full length rather than count. Deleting the last character leaves
        // length 0 and hides the icon, while typing one character into an empty field shows it.
        if (stockEditText.length() > 0) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    //显示加载loading
    @Override
    public void onRequestStart() {
        showLoadingDialog();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<StockWaringBean> data) {
        // A warning of "0" leaves the field empty. Any other value, for example "20", fills the
        // field, and the cursor moves to the end so further typing appends.
        if (!"0".equals(data.getResult().getWarning())) {
            stockEditText.setText(data.getResult().getWarning());
            stockEditText.setSelection(stockEditText.length());
        }
        stopLoading();
    }

    //显示错误信息
    @Override
    public void onError(String message, int errorCode) {
        // A failed load switches the inherited loadingLayout to its error state.
        loadingLayout.showError();
    }

    @Override
    public void onSaveSuccess(BaseBean<String> baseBean) {
        ToastUtils.showLong(baseBean.getMsg());
        hideLoadingDialog();
        //提交成功，发送事件通知
        EventBus.getDefault().post(new TaggedValue(54, stockEditText.getText().toString()));
        finish();
    }

    @Override
    public void onSaveError() {
        // Only the dialog is dismissed; the screen stays open with its text, so the user can
        // submit again.
        hideLoadingDialog();
    }
}
