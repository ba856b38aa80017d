/*
 * Withdrawal screen. It loads the withdrawable balance, the first account and the safe phone
 * through WillCashPresenter, lets the user enter an amount capped at that balance, and confirms
 * with a verification-code dialog. Events from the account list screen set, clear or drop
 * selectedAccount. A tap on the cash button opens the code dialog only after checks on the
 * account, the balance and the amount pass, and the dialog's onConfirm submits the withdrawal. A
 * successful withdrawal subtracts the amount from the local balance instead of reloading it.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.BankInfo;
import com.calverex.common.util.ArithUtils;
import com.calverex.common.util.BankInfoMap;
import com.calverex.common.util.DecimalInputFilter;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.JsonUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.dialog.VerifyCodeDialog;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.AccountBean;
import com.calverex.personmodule.data.bean.AccountListBean;
import com.calverex.personmodule.data.bean.WillCashBean;
import com.calverex.personmodule.presenter.WillCashPresenter;

import java.util.List;

public class WillCashActivity extends BaseActivity implements TextWatcher, VerifyCodeDialog.Listener, WillCashView {

    private ImageView icon;
    private WillCashPresenter presenter;
    private TextView canCashMoneyText;
    private TextView addAccountText;
    private EditText cashInput;
    private TextView allCashText;
    private TextView tipText;
    private TextView cashButton;
    private RelativeLayout container;
    /**
     * Account the withdrawal goes to. It is set from the first account in the load result or by
     * event 22, and cleared by event 23 or by event 25 for the same id.
     */
    private AccountListBean.ListBean selectedAccount;
    private TextView accountName;
    private RelativeLayout accountContainer;
    private VerifyCodeDialog cashDialog;
    /**
     * Withdrawable balance as a string, null until onResult; the input watcher and the checks in
     * onViewClick compare against it.
     */
    private String activeFee;
    /**
     * Phone number the verification code is sent to; it is also handed to the dialog.
     */
    private String safePhone;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WillCashActivity.class));
    }

    public WillCashActivity() {

    }

    @Override
    protected void initView() {
        presenter = new WillCashPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_will_cash_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        container = (RelativeLayout) findViewById(R.id.container);
        icon = (ImageView) findViewById(R.id.iv);
        accountName = (TextView) findViewById(R.id.tv_number);
        canCashMoneyText = (TextView) findViewById(R.id.tv_can_cash_money);
        addAccountText = (TextView) findViewById(R.id.tv_add_account);
        // this is registered as the click listener, and the handling for these views is in
        // onViewClick.
        addAccountText.setOnClickListener(this);
        cashInput = (EditText) findViewById(R.id.et_cash);
        allCashText = (TextView) findViewById(R.id.tv_all_cash);
        allCashText.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.tv_tip);
        cashButton = (TextView) findViewById(R.id.tv_cash);
        cashButton.setOnClickListener(this);
        accountContainer = (RelativeLayout) findViewById(R.id.rl);
        cashInput.addTextChangedListener(this);
        cashDialog = new VerifyCodeDialog(this);
        cashDialog.setListener(this);

        InputFilter[] filters = {new DecimalInputFilter()};
        cashInput.setFilters(filters);
        DensityUtils.showKeyboard(cashInput);
    }

    @Override
    protected View getLoadingTarget() {
        return container;
    }

    @Override
    protected void loadData() {
        presenter.loadWillCash();
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_account) {
            String accountId = selectedAccount == null ? "" : selectedAccount.getId();
            AccountListActivity.start(this, true, accountId);
        } else if (id == R.id.tv_all_cash) {
            // Fills in the whole balance and moves the cursor to the end; the text watcher then
            // sees an amount equal to activeFee and leaves it as it is.
            cashInput.setText(activeFee);
            cashInput.setSelection(cashInput.getText().length());
        } else if (id == R.id.tv_cash) {
            // Checks run in order: with no account, the account list opens so one can be added; a
            // zero balance is refused; then the amount must be non-empty and nonzero before the
            // code dialog opens.
            if (selectedAccount == null) {
                ToastUtils.showLong(getStringRes(R.string.mine_not_account_tip));
                AccountListActivity.start(this,  true);
            } else if(ArithUtils.subtractStrings(activeFee, "0") == 0.0) {
                ToastUtils.showLong(getStringRes(R.string.mine_not_can_cash));
            } else {
                String fee = cashInput.getText().toString();
                if("".equals(fee)) {
                    ToastUtils.showLong(getStringRes(R.string.mine_input_forword_money));
                } else if(ArithUtils.subtractStrings(fee, "0") == 0.0) {
                    ToastUtils.showLong(getStringRes(R.string.mine_iunput_max_zero));
                } else {
                    cashDialog.show();
                }
            }
        }
    }

    @Override
    public void onRequestStart() {
        // Uses loadingLayout directly, while the cash calls use the showLoadingDialog/hideLoadingDialog
        // pair.
        loadingLayout.showLoading();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<WillCashBean> data) {
        stopLoading();
        List<AccountListBean.ListBean> account = data.getResult().getAccount();
        // Only the first returned account is preselected. With none, the account row is hidden
        // with INVISIBLE, which keeps its space, and the add-account prompt is shown.
        if(account != null && account.size() != 0) {
            accountContainer.setVisibility(View.VISIBLE);
            selectedAccount = account.get(0);
            showAccount(selectedAccount);
        } else {
            accountContainer.setVisibility(View.INVISIBLE);
            addAccountText.setText(getStringRes(R.string.mine_add_cash_account));
        }

        activeFee = data.getResult().getActiveFee();
        safePhone = data.getResult().getSafePhone();
        canCashMoneyText.setText(activeFee);
        cashDialog.setPhone(safePhone);

    }

    private void showAccount(AccountListBean.ListBean data) {
        // ext holds the account details as JSON. Type 1 uses a fixed icon, and every other type
        // looks up its bank icon in BankInfoMap by the parsed id.
        AccountBean bean = (AccountBean) JsonUtils.fromJson(data.getExt(), AccountBean.class);
        accountName.setText(bean.getTrueName() + "("+ bean.getAccountVal() + ")");
        if(data.getType() == 1) {
            icon.setImageResource(R.mipmap.icon_pay);
        } else {
            BankInfo info = BankInfoMap.bankInfos.get(bean.getId());
            icon.setImageResource(info.getResId());
        }
    }

    @Override
    public void onError(String error, int code) {
        loadingLayout.showError();
    }

    @Override
    protected void onEventHandled(int msgId, Object arg1) {
        if (msgId == 22) {
            //选中账户
            accountContainer.setVisibility(View.VISIBLE);
            // Clears the add-account prompt because an account is now shown.
            addAccountText.setText("");
            selectedAccount = (AccountListBean.ListBean) arg1;
            showAccount(selectedAccount);
        } else if (msgId == 23) {
            //清除已选账户
            selectedAccount = null;
            accountContainer.setVisibility(View.INVISIBLE);
            addAccountText.setText(getStringRes(R.string.mine_add_cash_account));
        } else if (msgId == 25) {
            //账户被删除
            AccountListBean.ListBean bean = (AccountListBean.ListBean) arg1;
            // Clears the selection only when the deleted account is the one selected here;
            // deleting any other account leaves it.
            if(selectedAccount != null && bean.getId().equals(selectedAccount.getId())) {
                selectedAccount = null;
                accountContainer.setVisibility(View.INVISIBLE);
                addAccountText.setText(getStringRes(R.string.mine_add_cash_account));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps the amount at activeFee: a typed value above it is replaced with the full balance
        // and the cursor moved to the end. With a balance of 100.00, typing 150 turns the field
        // into 100.00. setText runs this watcher again, but the value then equals the balance, so
        // it stops there.
        if(cashInput.getText().length() > 0) {
            double fee = ArithUtils.subtractStrings(cashInput.getText().toString(), activeFee);
            if(fee > 0) {
                cashInput.setText(activeFee);
                cashInput.setSelection(cashInput.getText().length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onSendCode() {
        // The code goes to the safe phone from the last load result.
        presenter.sendCode(safePhone);
    }

    @Override
    public void onConfirm(String code) {
        // Sends the account, the dialog's code and the raw input text. The amount is read from the
        // field when the user confirms, not when the dialog opened.
        presenter.applyWithdraw(selectedAccount, code, cashInput.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cashDialog.resetSendButton();
    }

    @Override
    public void onCashError(BaseBean<String> data) {
        hideLoadingDialog();
        ToastUtils.showLong(data.getMsg());
    }

    @Override
    public void onCashFinished() {
        hideLoadingDialog();
    }

    @Override
    public void onCashSucceeded(BaseBean<String> data) {
        hideLoadingDialog();
        ToastUtils.showLong(data.getMsg());
        // Subtracts the submitted amount from the local balance. This must run before the input is
        // cleared below, because the amount is read from the field. For example, 100.00 minus 30
        // gives "70.0" through String.valueOf on a double.
        activeFee = String.valueOf(ArithUtils.subtractStrings(activeFee, cashInput.getText().toString()));
        canCashMoneyText.setText(activeFee);
        // Clearing runs the watcher again, which skips empty text.
        cashInput.setText("");
        cashDialog.resetSendButton();
    }

}
