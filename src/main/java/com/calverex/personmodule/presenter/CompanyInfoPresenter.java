/*
 * Loads and saves a logistics company entry. Loading shows the request-start state and sends
 * replies to CompanyLogisticsLoadCallback, while saving first checks the three text fields and
 * only then calls the repository with CompanySaveCallback.
 */
package com.calverex.personmodule.presenter;

import android.text.TextUtils;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.LogisticsItemView;

public final class CompanyInfoPresenter extends BasePresenter<LogisticsItemView> {
	final LogisticsItemView view = presenterView;
	public CompanyInfoPresenter(LogisticsItemView view) {
		super(view);
	}
	public void saveCompany(String itemId,
			String company, String contact, String contactNumber) {
		// The checks run in order and stop at the first empty field (TextUtils treats null or zero
		// length as empty), so if company and contact are both empty, only the company prompt
		// shows.
		if (TextUtils.isEmpty(company)) {
			ToastUtils.showLong(App.getStringRes(R.string.mine_input_company_name));
		} else if (TextUtils.isEmpty(contact)) {
			ToastUtils.showLong(App.getStringRes(R.string.mine_input_contact_name));
		} else if (TextUtils.isEmpty(contactNumber)) {
			ToastUtils.showLong("请输入物流联系电话");
		} else {
			// The view is told the request is going out only after all three fields pass.
			view.onFinish();
			PersonRepository.getInstance()
					.saveLogistic(itemId, company, contact, contactNumber,
							new CompanySaveCallback(this));
		}
	}

	public void loadCompanyLogistics(String currentId) {
		view.onRequestStart();
		PersonRepository.getInstance()
				.getLogisticsItem(currentId, new CompanyLogisticsLoadCallback(this));
	}
}
