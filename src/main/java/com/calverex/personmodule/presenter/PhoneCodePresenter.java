/*
 * Validates the phone number, and for saving also the code, before each request; invalid input
 * ends in a long toast and no request. A valid number either goes to SystemRepository.sendSms,
 * answered by PhoneCodeSendCallback, or goes with the code to PersonRepository.savePhone, answered
 * by PhoneVerifyCallback.
 */
package com.calverex.personmodule.presenter;

import android.text.TextUtils;

import com.calverex.common.base.BasePresenter;
import com.calverex.common.api.SystemRepository;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.util.ValidateUtils;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.ResendCodeView;

/**
 * Presenter that sends an SMS code to a phone number and saves that number with the code the user
 * enters.
 */
public final class PhoneCodePresenter extends BasePresenter<ResendCodeView> {

    public PhoneCodePresenter(ResendCodeView presenterView) {
        super(presenterView);
    }

    public final void sendPhoneCode(String phoneNumber) {
        // The empty check runs first, so ValidateUtils.isPhoneNumber is never given a null or
        // empty string.
        if (TextUtils.isEmpty(phoneNumber) || !ValidateUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showLong("请输入正确手机号码");
        } else {
            presenterView.onFinish();
            SystemRepository.getInstance().sendSms(phoneNumber, new PhoneCodeSendCallback(this));
        }
    }

    public final void savePhone(String phoneNumber, String phoneCode) {
        if (TextUtils.isEmpty(phoneNumber) || !ValidateUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showLong("请输入正确手机号码");
        } else if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.showLong("请输入验证码");
        } else {
            presenterView.onFinish();
            PersonRepository.getInstance().savePhone(phoneNumber, phoneCode, new PhoneVerifyCallback(this));
        }

    }



}
