/*
 * Backs the distributor edit screen: it loads an existing distributor, fetches the markup range
 * and the location list, uploads a shop picture, and validates then submits the form. Each request
 * gets a fresh callback that reports to this presenter's view. Validation failures show a toast
 * and send nothing.
 */
package com.calverex.personmodule.presenter;

import android.text.TextUtils;

import com.calverex.common.api.SystemRepository;
import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.data.bean.RangeBean;
import com.calverex.personmodule.view.EditDistributorView;

import java.util.List;

public final class DistributorEditPresenter extends BasePresenter<EditDistributorView> {

    public DistributorEditPresenter(EditDistributorView view) { super(view); }

    /**
     * Only this load calls onRequestStart; the upload, range, location and submit requests call
     * onFinish on the view before going out.
     */
    public final void fetchEditDistributor(String i) {
        presenterView.onRequestStart();
        PersonRepository.getInstance().getEditDistributor(i, new EditDistributorCallback(this));
    }

    public final void uploadShopPicture(String f) {
        presenterView.onFinish();
        SystemRepository.getInstance().uploadFile(f, new UploadCallback(this));
    }

    /**
     * 校验并提交经销商数据
     * @param e 手机账号
     * @param p 密码
     * @param cp 重复密码
     * @param n 联系人
     * @param o 店铺名称
     * @param a4 详细地址
     * @param m 加价比例
     */
    public final void submitDistributor(String i, String e, String p, String cp,
                                        String n, String o, String a1, String a2, String a3, String a4,
                                        String m, List<UploadBean> pictures, int t, RangeBean rangeBean) {
        // Checks stop at the first failure, each showing its own toast, in this order: account,
        // password pair, contact, shop name, detailed address, markup, markup range, then picture.
        // A new distributor (empty id) must pass checkPassword. When editing, leaving both
        // password fields empty skips that check, but text in either one sends the pair through
        // it. Min, max and markup are parsed with Integer.valueOf, so non-numeric text throws
        // NumberFormatException. The bounds are inclusive: range 5 to 20 accepts "5" and "20" but
        // rejects "25" with "加价比例应在5-20之间".
        if (TextUtils.isEmpty(e)) {
            ToastUtils.showLong(App.getStringRes(R.string.mine_input_phone_account)); }
        else if (TextUtils.isEmpty(i) ? !checkPassword(p, cp) : (!TextUtils.isEmpty(p)
                || !TextUtils.isEmpty(cp)) && !checkPassword(p, cp)) {  } // 编辑时密码内容为空，不修改密码
        else if (TextUtils.isEmpty(n)) { ToastUtils.showLong(App.getStringRes(R.string.mine_input_link_man)); }
        else if (TextUtils.isEmpty(o)) { ToastUtils.showLong(App.getStringRes(R.string.mine_input_shop_name)); }
        else if (TextUtils.isEmpty(a4)) { ToastUtils.showLong(App.getStringRes(R.string.mine_input_detail_addresss)); }
        else if (TextUtils.isEmpty(m)) { ToastUtils.showLong(App.getStringRes(R.string.mine_input_add_price_percent)); }
        else if ((Integer.valueOf(rangeBean.getMin()) <= Integer.valueOf(m)) && (Integer.valueOf(rangeBean.getMax()) >= Integer.valueOf(m))){
            // Pictures are checked only after the markup passes, and only the first picture's path
            // is sent.
            if (pictures == null || pictures.size() == 0) {
                ToastUtils.showLong(App.getStringRes(R.string.mine_upload_shop_picture_ple));
                return;
            }
            presenterView.onFinish();
            PersonRepository.getInstance().submitDistributor(i, e, p, cp, n, o, a1, a2, a3, a4,
                    m, pictures.get(0).getPath(), t, new SubmitDistributorCallback(this));
        }else{
            ToastUtils.showLong("加价比例应在"+rangeBean.getMin()+"-"+rangeBean.getMax()+"之间");
        }
    }

    /**
     * Returns true only if p is non-empty and at least 6 characters long, and cp is non-empty and
     * equal to p; "12345" fails on length. The first failing check shows its toast and returns
     * false. Only p's length is checked, because cp must match it exactly.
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

    //获取比例范围
    public final void fetchRange() {
        presenterView.onFinish();
        PersonRepository.getInstance().getRange(new RangeCallback(this));
    }

    //获取省市区县
    public final void fetchLocation() {
        presenterView.onFinish();
        PersonRepository.getInstance().getLocation(new LocationCallback(this));
    }
}
