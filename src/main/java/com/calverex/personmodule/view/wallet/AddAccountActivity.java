/*
 * Form for binding a new withdrawal account, either an alipay account or, when the "account" extra
 * is true, a bank account that also needs a bank picked from BankInfoMap. The name and account
 * inputs report every change to onTextCount, which enables the register button only when each
 * required field has text. Register sends the fields and the chosen bank id to
 * AccountBindPresenter. On success, onResult builds an AccountListBean.ListBean from the returned
 * id and the form values, posts it as event action 21 for AccountListActivity, and closes the
 * screen.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.BankInfo;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.BankInfoMap;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.popup.CarConfirmOrderPopup;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.AccountBean;
import com.calverex.personmodule.data.bean.AccountListBean;
import com.calverex.common.bean.IdBean;
import com.calverex.personmodule.presenter.AccountBindPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加提现账号
 */
public class AddAccountActivity extends BaseActivity
        implements InputEditText.TextChangeListener, CarConfirmOrderPopup.OnItemSelectListener, IdView {


    private InputEditText nameInput;
    private InputEditText accountInput;
    private TextView registerButton;

    /**
     * True means bank mode: the bank picker is shown, and onResult tags the new account as type 2
     * instead of 1.
     */
    private boolean isAccount;

    private TextView bankSelectView;
    private CarConfirmOrderPopup bankPicker;

    /**
     * Stays "" until a bank is picked, and is passed to bindAccount in both modes.
     */
    private String selectedBankId = "";

    private TopBarView topBar;

    private AccountBindPresenter presenter;

    public static void start(Context context, boolean isAccount) {
        Intent intent = new Intent(context, AddAccountActivity.class);
        intent.putExtra("account", isAccount);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        presenter = new AccountBindPresenter(this);
        isAccount = getIntent().getBooleanExtra("account", false);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_add_account_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        nameInput = findViewById(R.id.input_name);
        bankSelectView = findViewById(R.id.tv_select_banks);
        bankSelectView.setOnClickListener(this);
        accountInput = findViewById(R.id.input_account);
        registerButton = findViewById(R.id.tv_register);
        registerButton.setOnClickListener(this);
        nameInput.setTextChangeListener(this);
        accountInput.setTextChangeListener(this);
        bankPicker = new CarConfirmOrderPopup(this);
        bankPicker.setOnItemSelectListener(this);
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
        bankSelectView.setVisibility(isAccount ? View.VISIBLE : View.GONE);
        if (isAccount) {
            topBar.setTitle_text(getStringRes(R.string.mine_add_banks_account));
            List<String> list = new ArrayList<>();
            // bankInfos and the picker labels are filled in the same loop, so index i of one
            // matches index i of the other. onItemSelected relies on this to turn a picker
            // position into a BankInfo. The order is the map's iteration order.
            bankInfos = new ArrayList<>();
            for (Map.Entry<String, BankInfo> entry : BankInfoMap.bankInfos.entrySet()) {
                bankInfos.add(entry.getValue());
                list.add(entry.getValue().getName());
            }
            bankPicker.setTitle(getStringRes(R.string.mine_slect_banks));
            accountInput.setHint(getStringRes(R.string.mine_input_your_banks));
            // The phone input type gives a numeric keypad for entering card numbers.
            accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
            bankPicker.setItems(list);
        } else {
            topBar.setTitle_text(getStringRes(R.string.mine_add_account));
        }
    }


    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_banks) {
            // The keyboard is hidden before the popup is shown over the account input.
            DensityUtils.hideKeyboard(accountInput);
            if (bankPicker != null) {
                bankPicker.show(accountInput);
            }
        } else if (id == R.id.tv_register) {
            presenter.bindAccount(isAccount, nameInput.getText(), accountInput.getText(), selectedBankId);
        }
    }

    @Override
    public void onTipClick(View v) {

    }

    @Override
    public final void onTextCount(int count) {
        String accountName = nameInput.getText();
        String accountId = accountInput.getText();
        String bankText = bankSelectView.getText().toString();
        // The count argument is ignored, and the state is recomputed from the fields. For example,
        // name "A" and account "123" with an empty bank label in bank mode keeps the button
        // disabled.
        boolean enable = !TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(accountId);
        if (isAccount) {
            enable = enable && !TextUtils.isEmpty(bankText);
        }
        registerButton.setEnabled(enable);
    }

    /**
     * Filled only by loadData in bank mode, and stays null otherwise.
     */
    private List<BankInfo> bankInfos;

    @Override
    public final void onItemSelected(int position) {
        bankSelectView.setText(bankInfos.get(position).getName());
        // Picking a bank can complete the form, so the button state is rechecked. That check reads
        // the label text, not selectedBankId, so setting the id afterwards does not matter.
        onTextCount(0);
        selectedBankId = bankInfos.get(position).getId();
    }

    @Override
    public final void onRequestStart() {
        showLoadingDialog();
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<IdBean> result) {
        hideLoadingDialog();
        AccountListBean.ListBean account = new AccountListBean.ListBean();
        account.setId(result.getResult().getId());
        // AccountListActivity files type 1 under alipay and any other type under bank, so this
        // value decides which list receives the new account.
        account.setType(isAccount ? 2 : 1);
        AccountBean ext = new AccountBean();
        ext.setAccountVal(accountInput.getText());
        ext.setTrueName(nameInput.getText());
        if (isAccount) {
            // The bank id goes into the ext only in bank mode. The whole ext is stored on the bean
            // as its toString form.
            ext.setId(selectedBankId);
        }
        account.setExt(ext.toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(21, account));
        ToastUtils.showLong(result.getMsg());
        finish();
    }

    @Override
    public final void onError(String msg, int code) {
        hideLoadingDialog();
    }
}
