/*
 * Loads a guide for editing, and validates then submits the guide form. The first problem found is
 * shown as a toast and nothing is sent. An empty id marks a new guide, for which a password is
 * required.
 */
package com.calverex.personmodule.presenter;

import android.text.TextUtils;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.GuideDetailView;

public final class GuideEditPresenter extends BasePresenter<GuideDetailView> {

    /**
     * The first detail load calls onRequestStart; every later one calls onFinish instead.
     */
    private boolean firstLoad = true;

    public GuideEditPresenter(GuideDetailView view) { super(view); }

    public final void fetchGuideDetail(String i) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        } else {
            presenterView.onFinish();
        }
        PersonRepository.getInstance().getGuideDetail(i, new GuideDetailCallback(this));
    }

    /**
     * 校验导购数据
     * @param p 联系电话
     * @param n 昵称
     * @param password 密码
     * @param confirmPassword 重复密码
     */
    public final void submitGuide(String i, String p, String n, String u,String id1,String id2,String area, int de,
                              String password, String confirmPassword) {
        // Checks run in this order: phone, then password, then nickname. For a new guide the
        // password pair must pass checkPassword. When editing, two empty fields skip checkPassword
        // entirely, so no toast shows and the password is left unchanged.
        if (TextUtils.isEmpty(p)) {
            ToastUtils.showLong("请输入导购员联系电话");
        } else if (TextUtils.isEmpty(i) ? checkPassword(password, confirmPassword)
                : TextUtils.isEmpty(password) && TextUtils.isEmpty(confirmPassword)
                || checkPassword(password, confirmPassword)) { // 编辑时密码内容为空，不修改密码
            // The nickname must be 6 to 10 characters, inclusive: 5 characters is rejected, 6 or
            // 10 pass, and 11 is rejected.
            if (TextUtils.isEmpty(n) || n.length() < 6 || n.length() > 10) {
                ToastUtils.showLong("请输入6~10字昵称");
            } else {
                presenterView.onFinish();
                PersonRepository.getInstance().submitGuide(
                        i, p, n, u, id1,id2,area,de, password, confirmPassword, new GuideSubmitCallback(this));
            }
        }
    }

    /**
     * Applies the same rules as the distributor presenter: p non-empty and at least 6 characters,
     * cp non-empty and equal to p. The first failure shows its toast and returns false.
     */
    private static boolean checkPassword(String p, String cp) {
        if (TextUtils.isEmpty(p)) {
            ToastUtils.showLong(App.getStringRes(R.string.mine_input_pass));
            return false;
        } else if (p.length() < 6) {
            ToastUtils.showLong(App.getStringRes(R.string.mine_error_pass));
            return false;
        } else if (TextUtils.isEmpty(cp)) {
            ToastUtils.showLong(App.getStringRes(R.string.mine_input_confirm_pass));
            return false;
        } else if (!p.equals(cp)) {
            ToastUtils.showLong(App.getStringRes(R.string.mine_input_pass_confirm_same));
            return false;
        }
        return true;
    }
}
