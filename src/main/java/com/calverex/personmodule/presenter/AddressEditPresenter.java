/*
 * Presenter for the address edit screen: it loads one address through PersonRepository, with
 * AddressDetailCallback delivering the answer. It saves an edited address only after checking its
 * required fields. Both requests call the view's onFinish before going to the repository.
 */
package com.calverex.personmodule.presenter;

import android.text.TextUtils;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.AddressDetailsView;

public final class AddressEditPresenter extends BasePresenter<AddressDetailsView> {

    public AddressEditPresenter(AddressDetailsView presenterView) {
        super(presenterView);
    }

    public final void getAddressDetail(String addressId) {
        presenterView.onFinish();
        PersonRepository.getInstance().getAddressDetails(addressId, new AddressDetailCallback(this));
    }

    /**
     * Checks run in the order receiver, phone, region, detail address, and only the first empty
     * one shows its toast. For example, an empty phone with an empty district prompts only for the
     * phone, and no request is sent. The id and postcode are passed through unchecked.
     */
    public final void saveAddress(String id, String receiveMan, String phone, String province,
                                  String city, String district, String detailAddress, String postcode) {

        if (TextUtils.isEmpty(receiveMan)) {
            ToastUtils.showLong(App.getStringRes(R.string.mine_input_receive_man));
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong(App.getStringRes(R.string.mine_input_phone));
        } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            ToastUtils.showLong(App.getStringRes(R.string.mine_select_provice));
        } else if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showLong(App.getStringRes(R.string.mine_input_detail_address));
        } else {
            presenterView.onFinish();
            PersonRepository.getInstance().saveAddress(id, receiveMan, phone, province,
                    city, district, detailAddress, postcode, new AddressSaveCallback(this));
        }
    }


}
