/*
 * Extends the generic result view with callbacks for account errors, for hiding or showing
 * accounts and for an empty state; showAccounts takes two separate lists, the second for bank
 * accounts.
 */
package com.calverex.personmodule.view.wallet;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.AccountListBean;

import java.util.List;

public interface AccountListView extends ResultView<AccountListBean>{

    public void onAccountError(BaseBean<String> data);
    public void hideAccounts();
    public void showAccounts(List<AccountListBean.ListBean> accounts, List<AccountListBean.ListBean> bankAccount);
    public void showEmpty();
}
