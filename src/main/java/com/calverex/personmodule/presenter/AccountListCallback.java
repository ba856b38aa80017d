/*
 * Handles the account-list reply by first forwarding the whole response to the view, then
 * splitting the returned accounts into personal and company groups for display.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.AccountListBean;

import java.util.ArrayList;
import java.util.List;

final class AccountListCallback implements NetworkCallback<AccountListBean> {
	final AccountListPresenter presenter;

	AccountListCallback(AccountListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<AccountListBean> response) {
		presenter.view.onResult(response);
		// The list is read after view.onResult has already run, so the view sees the raw response
		// before any grouping.
		List<AccountListBean.ListBean> bankList = response.getResult().getList();
		// An empty list hides the account area, and showAccounts is not called.
		if (bankList.size() == 0) {
			presenter.view.hideAccounts();
		} else {
			List<AccountListBean.ListBean> person = new ArrayList<>();
			List<AccountListBean.ListBean> company = new ArrayList<>();
			for (AccountListBean.ListBean item : bankList) {
				// Type 1 goes to person and every other type goes to company, so types [1, 2, 1,
				// 3] give two of each.
				if (item.getType() == 1) {
					person.add(item);
				} else {
					company.add(item);
				}
			}
			presenter.view.showAccounts(person, company);
		}
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
