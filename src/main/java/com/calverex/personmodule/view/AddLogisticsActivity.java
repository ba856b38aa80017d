/*
 * Adds a logistics company, or edits one when started with a non-empty id. loadData fetches an
 * existing record, and onResult fills the three inputs and keeps the returned id. The top bar's
 * right action and the bottom button both call onRightClick, which sends the fields to the
 * presenter's saveCompany. On success a toast shows and AddLogisticsTask is posted to the main
 * handler one second later.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.common.base.App;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.common.widget.TopBarView;
import com.calverex.personmodule.R;
import com.calverex.common.bean.IdBean;
import com.calverex.personmodule.data.bean.LogisticsBean;
import com.calverex.personmodule.presenter.CompanyInfoPresenter;

/**
 * 新增logistics Activity
 */
@Route(path = "/person/add_logistics")
public class AddLogisticsActivity extends BaseActivity implements View.OnClickListener, TopBarView.RightClickListener, LogisticsItemView {
	public TopBarView topBar;
	public InputEditText nameInput;
	public InputEditText contactInput;
	public InputEditText phoneInput;
	private TextView submitView;
	private String logisticsId;
	private View container;
	private CompanyInfoPresenter presenter;

	/**
	 * An empty id marks a new company. loadData then skips the fetch.
	 */
	public static void start(Context context) {
		startWithId(context, "");
	}

	public static void startWithId(Context context, String logisticsId) {
		Intent starter = new Intent(context, AddLogisticsActivity.class);
		starter.putExtra("id", logisticsId);
		context.startActivity(starter);
	}

	@Override
	protected final void initView() {
		// Read in initView, before loadData tests it.
		logisticsId = getIntent().getStringExtra("id");
		presenter = new CompanyInfoPresenter(this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.mine_add_logistics_activity;
	}

	@Override
	protected final void initData(Bundle savedInstanceState) {
		topBar = (TopBarView) findViewById(R.id.top);
		topBar.setClick(this);
		container = findViewById(R.id.container);
		nameInput = (InputEditText) findViewById(R.id.edt_logis_name);
		contactInput = (InputEditText) findViewById(R.id.edt_logis_contact);
		phoneInput = (InputEditText) findViewById(R.id.edt_logis_phone);
		submitView = (TextView) findViewById(R.id.btn);
		submitView.setOnClickListener(this);
	}

	@Override
	protected final View getLoadingTarget() {
		// The loading layout covers this container. onRequestStart shows it and onResult stops it.
		return container;
	}

	@Override
	protected final void loadData() {
		if (!TextUtils.isEmpty(logisticsId)) {
			presenter.loadCompanyLogistics(logisticsId);
		}
	}

	@Override
	protected void onViewClick(View view) {
		if (view.getId() == R.id.btn) {
			// The button reuses the top bar's path, so both save in the same way.
			onRightClick(view);
		}
	}

	@Override
	public void onRightClick(View view) {
		String companyName = nameInput.getText();
		String contactName = contactInput.getText();
		String contactPhone = phoneInput.getText();
		// logisticsId is empty for a new company, or the loaded record's id.
		presenter.saveCompany(logisticsId, companyName, contactName, contactPhone);
	}

	@Override
	public final void onRequestStart() {
		loadingLayout.showLoading();
	}

	@Override
	public final void onFinish() {
		showLoadingDialog();
	}

	@Override
	public final void onResult(BaseBean<LogisticsBean.ListBean> baseBean) {
		LogisticsBean.ListBean listBean = baseBean.getResult();
		nameInput.setText(listBean.getCompany_name());
		contactInput.setText(listBean.getContact_name());
		phoneInput.setText(listBean.getContact_phone());
		// Keeps the server's id, so a later save goes with that id.
		logisticsId = listBean.getId();
		stopLoading();
	}

	@Override
	public final void showDeleteResult(BaseBean<IdBean> baseBean) {
		ToastUtils.showLong("添加成功");
		// 1000 ms after the toast, the task runs on the main thread with this activity and the
		// result.
		App.mainHandler.postDelayed(new AddLogisticsTask(this, baseBean), 1000L);
	}

	@Override
	public final void onError(String message, int code) {
		// Only hides the dialog. The inputs keep their text for another try.
		hideLoadingDialog();
	}




}
