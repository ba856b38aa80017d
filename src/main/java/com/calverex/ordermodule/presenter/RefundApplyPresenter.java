/*
 * Drives the refund form: it loads refund reasons, and on submit it checks the reason, the contact
 * person and the phone in that order before sending the refund through OrderDataManager. Each
 * failed check shows a toast and returns without a request. Reasons come back through
 * RefundReasonCallback and the submit result through RefundApplyCallback.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.util.ValidateUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.RefundReasonView;

/**
 * 退款原因填写处理
 */
public final class RefundApplyPresenter extends BasePresenter<RefundReasonView> {
    /**
     * Fixed at construction and passed unchanged to refundOrder, which chooses between the
     * tradition-order and the regular refund endpoint.
     */
    private boolean isTradition;

    public RefundApplyPresenter(RefundReasonView presenterView, boolean isTradition) {
        super(presenterView);
        this.isTradition = isTradition;
    }

    /**
     * 退款原因加载
     */
    public final void loadRefundReasons() {
        presenterView.onFinish();
        OrderDataManager.getInstance().getRefundReasons(new RefundReasonCallback(this));
    }

    /**
     * 提交信息
     * orderId 订单Id
     * reason 原因
     * contactPerson 联系人
     * phone 联系电话
     */
    public final void submitRefund(String orderId, String reason, String contactPerson, String phone) {
        // Only this check calls hideRefundLoading before returning; the contact, name and phone
        // checks below return after the toast alone.
        if ("".equals(reason)) {
            ToastUtils.showLong(App.getStringRes(R.string.order_refund_reason_select));
            presenterView.hideRefundLoading();
            return;
        }
        if ("".equals(contactPerson)) {
            ToastUtils.showLong(App.getStringRes(R.string.order_input_contanct_person));
            return;
        }
        // 联系人必须全部为汉字
        char[] chars = contactPerson.toCharArray();
        boolean res = true;
        Character.UnicodeBlock ub;
        // A character passes only if its block is one of the seven listed and its value lies from
        // 0x4e00 to 0x9fbb inclusive; the second test applies even to the punctuation and
        // full-width blocks. For example "张三" passes, "张A" fails on A, and "张，" fails because the
        // full-width comma is outside that range.
        for (int i = 0; i < contactPerson.length(); i++) {
            ub = Character.UnicodeBlock.of(chars[i]);
            if (ub != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    && ub != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    && ub != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    && ub != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                    && ub != Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    && ub != Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                    && ub != Character.UnicodeBlock.GENERAL_PUNCTUATION) {
                res = false;
            } else if (chars[i] < 0x4e00 || chars[i] > 0x9fbb) {
                res = false;
            }
        }
        if (!res) {
            ToastUtils.showLong(App.getStringRes(R.string.order_input_chinese));
            return;
        }
        // The phone is checked last, so a bad number is reported only after the reason and name
        // pass.
        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showLong(App.getStringRes(R.string.order_enter_phone_format_error));
            return;
        }
        presenterView.onFinish();
        OrderDataManager.getInstance().refundOrder(isTradition, orderId, reason, contactPerson, phone, new RefundApplyCallback(this));
    }
}
