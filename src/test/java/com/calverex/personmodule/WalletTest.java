/*
 * Robolectric tests of the wallet reached from the mine page, run against the fake server. They
 * move through the wallet's screens, dialogs and popups with the inherited helpers. They check
 * both the shown text and the account fields the server keeps, such as balance, pay_password and
 * safe_phone, all for the account ME. Amounts are compared as the exact strings the server or
 * screen gives, so 1280.50 and 1280.5 are different values.
 */
package com.calverex.personmodule;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.calverex.server.PayRoutes;
import com.calverex.server.PersonRoutes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * W1–W16: the wallet, settlements, bills, withdrawing, withdrawal accounts, the pay password and the
 * safe phone.
 */
public class WalletTest extends PersonTestCase {
    private static final String ME = "13800000001";

    private Activity wallet() {
        return openText(mine(), "我的钱包");
    }

    private String balance() {
        return PersonRoutes.accountField(server, ME, "balance");
    }

    /** The cash menu (W11) of the wallet. */
    private Activity cashMenu() {
        Activity wallet = wallet();
        // The text is matched only inside the top bar. The screen is returned without waiting for
        // it to load, unlike open.
        tapText(wallet.findViewById(R.id.top), "提现管理");
        return follow(wallet);
    }

    @Test
    public void walletShowsBalancesAndPendingSettlement() {
        Activity wallet = wallet();
        assertTrue(text(wallet), text(wallet).contains("1280.50") && text(wallet).contains("300.00"));
        Activity pending = open(wallet, R.id.tv_wait_settle);
        String screen = text(pending);
        // The pending entry must show the order number, the order amount ¥120.00 and then ¥100.00,
        // each on its own line and in this order.
        assertTrue(screen, screen.contains("订单号 SN20260001\n订单金额：¥120.00\n¥100.00"));
    }

    @Test
    public void settlementRecordsAndCancelling() {
        Activity records = open(wallet(), R.id.tv_has_settle);
        assertTrue(text(records), text(records).contains("提现到招商银行5678\n" ) && text(records).contains("申请金额：200.00"));
        withText(records.getWindow().getDecorView(), "取消申请").performClick();
        confirmPopup();
        assertFalse(text(records), text(records).contains("申请金额：200.00"));
        // The money is back in the balance and the application is among the failed ones.
        assertEquals("1480.50", balance());
        tapText(records, "结算失败");
        assertTrue(text(records), text(records).contains("已取消申请"));
    }

    @Test
    public void billsByTypeAndDetail() {
        Activity bills = open(wallet(), R.id.tv_bill);
        assertTrue(text(bills), text(bills).contains("佣金") && text(bills).contains("-88.00"));
        tapText(bills.findViewById(R.id.top), "筛选");
        // The 佣金 filter is picked in the popup and applied with its tv_confirm, after which the
        // -88.00 entry must drop out of the list.
        tapText(popup(), "佣金");
        popup().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertFalse(text(bills), text(bills).contains("-88.00"));
        Activity detail = openText(bills, "佣金");
        assertTrue(text(detail), text(detail).contains("+36.00") && text(detail).contains("SN20260001"));
    }

    @Test
    public void withdrawWithTheSmsCode() {
        Activity cash = open(wallet(), R.id.tv_will_cash);
        assertTrue(text(cash), text(cash).contains("王明(6222020200112345678)"));
        // More than the balance is cut to the balance.
        type(cash, R.id.et_cash, "99999");
        // 99999 is over the balance, so the field itself is cut back to 1280.50 before anything is
        // sent.
        assertEquals("1280.50", ((android.widget.TextView) cash.findViewById(R.id.et_cash)).getText().toString());
        type(cash, R.id.et_cash, "100");
        tap(cash, R.id.tv_cash);
        Dialog code = dialogWith(R.id.send_again_tv);
        // send_again_tv makes the server issue a code. The later try reads that code from
        // server.smsCode without sending again.
        code.findViewById(R.id.send_again_tv).performClick();
        settle();
        ((android.widget.TextView) code.findViewById(R.id.et_pass)).setText("000000");
        code.findViewById(R.id.confirm_tv).performClick();
        settle();
        assertEquals("验证码错误", toast());
        assertEquals("1280.50", balance());
        // The same dialog object is filled a second time, so the test relies on tv_cash showing
        // again the dialog it first built.
        tap(cash, R.id.tv_cash);
        ((android.widget.TextView) code.findViewById(R.id.et_pass)).setText(server.smsCode(ME));
        code.findViewById(R.id.confirm_tv).performClick();
        settle();
        // 1280.50 - 100 = 1180.50 on the server, while the screen shows 1180.5 with no trailing
        // zero.
        assertEquals("1180.50", balance());
        assertTrue(text(cash), text(cash).contains("1180.5"));
    }

    /** The amount field refuses a pasted "1.2.3", and a digit typed over the selected amount replaces it. */
    @Test
    public void withdrawAmountRefusesTwoDotsAndReplacesTheSelection() {
        Activity cash = open(wallet(), R.id.tv_will_cash);
        EditText amount = cash.findViewById(R.id.et_cash);
        // Text is committed through an input connection, as a keyboard would send it, rather than
        // set on the field directly.
        InputConnection keyboard = amount.onCreateInputConnection(new EditorInfo());
        keyboard.commitText("1.2.3", 1);
        // The whole "1.2.3" is refused rather than cut to "1.2", so the field stays empty.
        assertEquals("", amount.getText().toString());
        keyboard.commitText("12", 1);
        amount.selectAll();
        keyboard.commitText("5", 1);
        // With all of "12" selected, committing "5" must replace it, not give "125" or "512".
        assertEquals("5", amount.getText().toString());
    }

    @Test
    public void accountsPickDeleteAndAdd() {
        Activity cash = open(wallet(), R.id.tv_will_cash);
        Activity accounts = open(cash, R.id.tv_add_account);
        Activity choose = open(accounts, R.id.tv_add_account);
        Activity add = open(choose, R.id.ll_add_alipay);
        type(add, R.id.input_name, "王明");
        type(add, R.id.input_account, "wm@example.com");
        tap(add, R.id.tv_register);
        // Saving the Alipay account closes both the add screen and the choose screen under it,
        // going back to the account list.
        assertTrue(finished(choose) && finished(add));
        assertTrue(text(accounts), text(accounts).contains("wm@example.com"));
        // Picking the Alipay account for the withdrawal.
        tapText(accounts, "wm@example.com");
        assertTrue(text(cash), text(cash).contains("王明(wm@example.com)"));
        Activity list = open(cash, R.id.tv_add_account);
        withText(list.getWindow().getDecorView(), "删除").performClick();
        confirmPopup();
        assertFalse(text(list), text(list).contains("wm@example.com"));
    }

    @Test
    public void atMostThreeBankAccounts() {
        Activity accounts = open(cashMenu(), R.id.tv_wait_settle);
        // Two bank accounts are added here, 622200000000000 and 622200000000001. Since the next
        // add is expected to be refused, the test counts on one bank account already being there.
        for (int i = 0; i < 2; i++) {
            Activity choose = open(accounts, R.id.tv_add_account);
            Activity add = open(choose, R.id.ll_add_bank);
            tap(add, R.id.tv_select_banks);
            tapText(popup(), "工商银行");
            popup().findViewById(R.id.submit_tv).performClick();
            type(add, R.id.input_name, "王明");
            type(add, R.id.input_account, "62220000000000" + i);
            tap(add, R.id.tv_register);
        }
        assertTrue(text(accounts), text(accounts).contains("622200000000001"));
        // At the limit, ll_add_bank answers with a toast. Its text is read from the string
        // resource so the test does not fix the wording.
        tap(open(accounts, R.id.tv_add_account), R.id.ll_add_bank);
        assertEquals(getString(R.string.mine_can_add_banks_account), toast());
    }

    @Test
    public void changePayPasswordNeedsTheOldOne() {
        PayRoutes.setPayPassword(server, ME, "123456");
        Activity change = open(cashMenu(), R.id.tv_fix_pass);
        // The one input_pass field serves every step: first the old password, then the new one
        // twice. Each settle lets the server's reply arrive before the next check.
        type(change, R.id.input_pass, "111111");
        settle();
        assertEquals("支付密码错误", toast());
        type(change, R.id.input_pass, "123456");
        settle();
        type(change, R.id.input_pass, "654321");
        type(change, R.id.input_pass, "654321");
        settle();
        assertTrue(finished(change));
        assertEquals("654321", PersonRoutes.accountField(server, ME, "pay_password"));
    }

    @Test
    public void forgottenPayPasswordIsResetWithTheSmsCode() {
        Activity forget = open(cashMenu(), R.id.tv_forget_pass);
        tap(forget, R.id.tv_send);
        // The code the server issued for ME is typed back, so the tv_send tap must come first.
        type(forget, R.id.et_code, server.smsCode(ME));
        Activity set = open(forget, R.id.tv_confirm);
        type(set, R.id.input_pass, "246810");
        type(set, R.id.input_pass, "246810");
        settle();
        assertEquals("246810", PersonRoutes.accountField(server, ME, "pay_password"));
    }

    @Test
    public void safePhoneIsChangedAfterThePayPassword() {
        PayRoutes.setPayPassword(server, ME, "123456");
        Activity safe = open(cashMenu(), R.id.tv_set_safe_phone);
        assertTrue(text(safe).contains(ME));
        tap(safe, R.id.tv_change_phone);
        ((android.widget.TextView) dialogWith(R.id.iv_close).findViewById(R.id.et_pass)).setText("123456");
        settle();
        Activity change = follow(safe);
        type(change, R.id.tv_phone, "13900000009");
        tap(change, R.id.tv_get_verify);
        // The code is requested for the new number, so it is read from the server under
        // 13900000009, not under ME.
        type(change, R.id.tv_code, server.smsCode("13900000009"));
        tap(change, R.id.tv_change_phone);
        assertTrue(finished(change) && finished(safe));
        assertEquals("13900000009", PersonRoutes.accountField(server, ME, "safe_phone"));
    }

    @Test
    public void balancePayPasswordIsSetFromThePayScreen() {
        Activity orders = open(mine(), R.id.tv_wait_pay);
        Activity pay = openText(orders, "去付款");
        // Confirming with the balance must lead to the set-pay-password screen, so the test relies
        // on this account having no pay password yet.
        tap(pay, R.id.cashier_desk_balance_rl);
        tap(pay, R.id.cashier_desk_confirm_tv);
        Activity set = follow(pay);
        // That screen needs the login password, the phone, its SMS code and the new pay password
        // twice before tv_register.
        type(set, R.id.input_login_pwd, "abc12345");
        type(set, R.id.input_login_phone, ME);
        tap(set, R.id.tv_get_verify);
        type(set, R.id.input_code, server.smsCode(ME));
        type(set, R.id.input_pass, "135790");
        type(set, R.id.input_pass_again, "135790");
        tap(set, R.id.tv_register);
        assertTrue(finished(set));
        assertEquals("135790", PersonRoutes.accountField(server, ME, "pay_password"));
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aCancelledApplicationShowsUnderTheFailedTabOpenedBefore() {
        Activity records = open(wallet(), R.id.tv_has_settle);
        // The failed tab is shown once before the cancel. The test then checks that the tab is
        // loaded again on the second visit, not kept from the first.
        tapText(records, "结算失败");
        tapText(records, "已申请");
        withText(records.getWindow().getDecorView(), "取消申请").performClick();
        confirmPopup();
        tapText(records, "结算失败");
        assertTrue(text(records), text(records).contains("已取消申请"));
    }
}
