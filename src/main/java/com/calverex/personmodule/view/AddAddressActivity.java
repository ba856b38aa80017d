/*
 * Adds a shipping address, or edits one when started with a non-empty id. initView reads that id
 * and default province, city and district codes from SpHelper. initData wires the views and shows
 * those codes' names. loadData fetches the saved record when editing and fills the region popup.
 * Choices in the region popup or the wheel picker overwrite the codes. Save sends them with the
 * typed fields to the presenter. A successful result posts event 0 and closes the screen.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.LocationBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.SpHelper;
import com.calverex.common.widget.InputEditText;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.popup.LocationPopup;
import com.calverex.common.widget.wheelview.AddressPicker;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.data.bean.AddressDetailsBean;
import com.calverex.common.bean.IdBean;
import com.calverex.personmodule.presenter.AddressEditPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加普通地址
 */

public class AddAddressActivity extends BaseActivity implements View.OnClickListener,
        LocationPopup.OnLocationSelectListener, AddressPicker.AddressPickerListener,
        AddressDetailsView {
    /**
     * saveView and saveButton run the same save branch in onViewClick.
     */
    private TextView saveView;
    private InputEditText nameInput;
    private InputEditText phoneInput;
    private TextView proCityView;
    private TextView selectAddressView;
    EditText detailInput;
    ImageView clearIcon;
    private TextView defaultCheckView;
    private LocationPopup selectPopup;
    private TextView saveButton;
    private AddressEditPresenter presenter;
    private TopBarView topBar;
    private String addressId;
    private String contactName;
    private String contactPhone;
    private String province;
    private String city;
    private String provinceName;
    private String cityName;
    private String fullAddress;
    /**
     * The "" start value is overwritten in initView by the SpHelper value.
     */
    private String district = "";
    private String detailAddress;
    /**
     * 1 when defaultCheckView is selected, else 0. It is sent as the string "1" or "0".
     */
    private int isDefault;
    /**
     * Created only in showAddressDetails, so it stays null on the add path.
     */
    private AddressPicker wheelPicker;

    /**
     * An empty or null id means a new address. The title and loadData both test it with
     * TextUtils.isEmpty.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        presenter = new AddressEditPresenter(this);
        addressId = getIntent().getStringExtra("id");
        // The saved codes are the defaults a new address starts from. showAddressDetails, onClick
        // and onLocationSelected replace them.
        province=SpHelper.getInstance().getString("province");
        city=SpHelper.getInstance().getString("city");
        district=SpHelper.getInstance().getString("district");

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_add_address_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        topBar = (TopBarView) findViewById(R.id.top_bar_view);
        if (!TextUtils.isEmpty(addressId)) {
            topBar.setTitle_text("修改收货地址");
        } else {
            topBar.setTitle_text(getStringRes(R.string.mine_add_address));
        }
        saveView = (TextView) findViewById(R.id.tv_save);
        saveView.setOnClickListener(this);
        nameInput = (InputEditText) findViewById(R.id.input_name);
        phoneInput = (InputEditText) findViewById(R.id.input_phone);
        proCityView = (TextView) findViewById(R.id.tv_pro_city);
        selectAddressView = (TextView) findViewById(R.id.tv_select_address);
        // The region field opens the location popup.
        selectAddressView.setOnClickListener(this);
        detailInput = (EditText) findViewById(R.id.input_detail);
        clearIcon = (ImageView) findViewById(R.id.iv_detail_close);
        clearIcon.setOnClickListener(this);
        defaultCheckView = (TextView) findViewById(R.id.tv_select);
        defaultCheckView.setOnClickListener(this);

        // This picker only turns the current codes into names. It gets no listener and is not
        // kept.
        AddressPicker picker = new AddressPicker(this);
        picker.setSelectedAddress(province, city,district);
        // Shows the province and city names joined by one space.
        proCityView.setText(picker.getProvinceName() + " " + picker.getCityName());
        selectAddressView.setText(picker.getFullAddress());

        saveButton = (TextView) findViewById(R.id.btn);
        saveButton.setOnClickListener(this);
        selectPopup = new LocationPopup(this);
        selectPopup.setOnLocationSelectListener(this);
        detailInput.setOnFocusChangeListener(new AddressFocusListener(this));
        detailInput.addTextChangedListener(new AddressTextWatcher(this));
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
        if (!TextUtils.isEmpty(addressId)) {
            // Edit mode only. The record arrives in showAddressDetails.
            presenter.getAddressDetail(addressId);
        }
        // The location popup offers the dealer's regions: the cached ones, else the server's.
        if (App.getLocation() != null) {
            selectPopup.setData(App.getLocation().getList());
        } else {
            // The callback gets the popup itself, so the server's regions can be put into it when
            // they arrive.
            PersonRepository.getInstance().getLocation(new AddressRegionsCallback(selectPopup));
        }
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_address) {
            // Preselects the current codes so the popup opens on them, then anchors it to the
            // tapped view.
            selectPopup.setSelectedLocation(province, city,district);
            selectPopup.show(v);
        } else if (id == R.id.tv_save || id == R.id.btn) {
            // All inputs are read at tap time. addressId is empty for a new address, which the
            // presenter receives as is.
            contactName = nameInput.getText();
            contactPhone = phoneInput.getText();
            detailAddress = detailInput.getText().toString();
            isDefault = defaultCheckView.isSelected() ? 1 : 0;
            presenter.saveAddress(addressId, contactName, contactPhone, province, city, district, detailAddress, "" + isDefault);
        } else if (id == R.id.tv_select) {
            defaultCheckView.setSelected(!defaultCheckView.isSelected());
        } else if (id == R.id.iv_detail_close) {
            detailInput.setText("");
        }
    }

    @Override
    public final void onRequestStart() {
    }

    /**
     * Shows the loading dialog. onResult, onError and showAddressDetails hide it.
     */
    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<IdBean> result) {
        // Event 0 is what AddressManagerActivity.onEventHandled handles by reloading its list.
        EventBus.getDefault().post(new TaggedValue(0));
        finish();
        hideLoadingDialog();
    }

    @Override
    public final void onError(String message, int code) {
        hideLoadingDialog();
    }

    @Override
    public final void showAddressDetails(BaseBean<AddressDetailsBean> baseBean) {
        AddressDetailsBean detailsBean = baseBean.getResult();
        nameInput.setText(detailsBean.getContact_name());
        phoneInput.setText(detailsBean.getContact_phone());


        // The server's codes replace the SpHelper defaults, so a later save keeps them unless the
        // user picks again.
        province = detailsBean.getProvince();
        city = detailsBean.getCity();
        district = detailsBean.getDistrict();

        // With this activity as listener, a wheel choice reaches onClick and updates both codes
        // and names.
        wheelPicker = new AddressPicker(this);
        wheelPicker.setListener(this);
        wheelPicker.setSelectedAddress(province, city,district);
        provinceName = wheelPicker.getProvinceName();
        cityName = wheelPicker.getCityName();
        fullAddress = wheelPicker.getFullAddress();
        selectAddressView.setText(fullAddress);
        detailInput.setText(detailsBean.getAddress());
        // is_default 1 selects the default toggle. Any other value clears it.
        defaultCheckView.setSelected(detailsBean.getIs_default() == 1);
        hideLoadingDialog();

    }

    @Override
    public void onClick(String pName, String cName, String name, String proId, String cityId, String zoneId) {
        provinceName = pName;
        province = proId;
        cityName = cName;
        city = cityId;
        fullAddress = name;
        district = zoneId;
        selectAddressView.setText(fullAddress);
    }

    @Override
    public final void onLocationSelected(LocationBean.ListBean selectedItem) {
        // Concatenating with "" turns the values into strings. For example, 440300 becomes
        // "440300", the form saveAddress is sent.
        province = selectedItem.getProvince() + "";
        city = selectedItem.getCity() + "";
        district = selectedItem.getDistrict() + "";
        // The province and city names go to proCityView, and the district name goes to the region
        // field.
        proCityView.setText(selectedItem.getPr() + " " + selectedItem.getCi());
        selectAddressView.setText(selectedItem.getDi());

    }
}
