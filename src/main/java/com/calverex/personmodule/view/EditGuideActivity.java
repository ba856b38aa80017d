/*
 * Adds a new shopping guide or edits an existing one, depending on whether the "id" extra is
 * empty. initView seeds the region codes from saved preferences and resolves their names. initData
 * binds the form and the status and address pickers. loadData sets the title, fetches the existing
 * guide in edit mode and fills the address picker from the cache or from PersonRepository. The
 * presenter fills the form through onResult, submit passes the fields to submitGuide, and
 * showLoading closes the flow by posting an EventBus event and finishing the page.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.LocationBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.RegionManager;
import com.calverex.common.util.SpHelper;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.popup.CarConfirmOrderPopup;
import com.calverex.common.widget.popup.LocationPopup;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.data.bean.GuideDetailBean;
import com.calverex.personmodule.presenter.GuideEditPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：导购员新增和编辑共用页面
 */

public class EditGuideActivity extends BaseActivity implements CarConfirmOrderPopup.OnItemSelectListener, LocationPopup.OnLocationSelectListener, GuideDetailView {


    /**
     * Read from the "id" extra; empty means add mode, and the same value is passed to
     * fetchGuideDetail and submitGuide.
     */
    private String distributorId;

    private LocationPopup addressPicker;
    private TopBarView topBar;

    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText rePasswordEdit;
    private EditText linkManEdit;
    private TextView addressText;
    private TextView statusText;
    private TextView submitButton;
    private LinearLayout container;
    private NestedScrollView scrollView;
    private CarConfirmOrderPopup statusDialog;

    //省市区编码，默认取本地保存的
    private String provinceCode = "";
    private String districtCode = "";
    private String cityCode = "";
    //省市区名称
    private String provinceName;
    private String cityName;
    private String districtName;
    private int status = 1;
    /**
     * These four hold the form's text as read at submit time; they are not read anywhere else in
     * this class.
     */
    private String mobile;
    private String password;
    private String rePassword;
    private String linkMan;
    private GuideEditPresenter presenter;
    private GuideDetailBean guideDetail;

    /**
     * @param context
     * @param distributorId
     */
    public static void start(Context context, String distributorId) {
        Intent intent = new Intent(context, EditGuideActivity.class);
        intent.putExtra("id", distributorId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        presenter = new GuideEditPresenter(this);
        distributorId = getIntent().getStringExtra("id");

        provinceCode = SpHelper.getInstance().getString("province");
        cityCode = SpHelper.getInstance().getString("city");
        districtCode = SpHelper.getInstance().getString("district");

        // A lookup failure is ignored without any output, leaving any unresolved names null when
        // initData shows them.
        try {
            provinceName = RegionManager.getInstance().getProvinceName(provinceCode);
            cityName = RegionManager.getInstance().getCityName(cityCode);
            districtName = RegionManager.getInstance().getDistrictName(districtCode);
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_edit_guide_activity_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        phoneEdit = findViewById(R.id.et_phone);
        passwordEdit = findViewById(R.id.et_pass);
        rePasswordEdit = findViewById(R.id.et_re_pass);
        linkManEdit = findViewById(R.id.et_link_man);
        addressText = findViewById(R.id.tv_select_address);
        statusText = findViewById(R.id.tv_select_status);
        container = findViewById(R.id.container);
        scrollView = findViewById(R.id.scroll);
        submitButton = findViewById(R.id.tv_submit);
        statusText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        //初始化地址选择器
        addressPicker = new LocationPopup(this);
        addressPicker.setOnLocationSelectListener(this);
        addressText.setOnClickListener(this);
        // Shows the names resolved in initView until a loaded guide or a picker choice replaces
        // them.
        addressText.setText(provinceName + " " + cityName + " " + districtName);
    }

    @Override
    protected void onViewClick(View view) {
        // The status popup is created once with two options and index 0 preselected, then reused
        // on every click.
        if (view.getId() == R.id.tv_select_status) {
            if (statusDialog == null) {
                statusDialog = new CarConfirmOrderPopup(this);
                List<String> list = new ArrayList<>();
                list.add("正常");
                list.add("冻结");
                statusDialog.setTitle("使用状态");
                statusDialog.setItems(list);
                statusDialog.setSelectedIndex(0);
                statusDialog.setOnItemSelectListener(this);
            }
            statusDialog.show(container);
        } else if (view.getId() == R.id.tv_submit) {
            mobile = phoneEdit.getText().toString();
            linkMan = linkManEdit.getText().toString();
            password = passwordEdit.getText().toString();
            rePassword = rePasswordEdit.getText().toString();
            // The address argument is always an empty string here, and the field values reach the
            // presenter with no checks in this class.
            presenter.submitGuide(distributorId, mobile, linkMan, provinceCode, cityCode, districtCode, "", status, password, rePassword);


        } else if (view.getId() == R.id.tv_select_address) {
            addressPicker.setSelectedLocation(provinceCode, cityCode, districtCode);
            addressPicker.show(view);
        }
    }

    @Override
    protected View getLoadingTarget() {
        return container;
    }

    @Override
    protected void loadData() {
        //获取 导购员信息
        if (!TextUtils.isEmpty(distributorId)) {
            // Edit mode fetches the guide and titles the page for editing; add mode only sets the
            // title.
            presenter.fetchGuideDetail(distributorId);
            topBar.setTitle_text("编辑导购员");
        } else {
            topBar.setTitle_text("新增导购员");
        }
        // The location popup offers the dealer's regions: the cached ones, else the server's.
        if (App.getLocation() != null) {
            addressPicker.setData(App.getLocation().getList());
        } else {
            // The callback gets the addressPicker itself, so the repository's answer fills the
            // picker without going through this activity's presenter.
            PersonRepository.getInstance().getLocation(new AddressRegionsCallback(addressPicker));
        }
    }


    @Override
    public void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<GuideDetailBean> result) {
        // Loading is stopped first. Then the mobile and nickname go into the form, and the region
        // ids, as strings, become the codes sent on the next submit; the password fields stay
        // empty.
        stopLoading();
        guideDetail = result.getResult();
        phoneEdit.setText(guideDetail.getMobile());
        linkManEdit.setText(guideDetail.getNickname());
        status = guideDetail.getStatus();
        provinceCode = guideDetail.getProvince() + "";
        cityCode = guideDetail.getCity() + "";
        districtCode = guideDetail.getDistrict() + "";
        try {
            provinceName = RegionManager.getInstance().getProvinceName(provinceCode);
            cityName = RegionManager.getInstance().getCityName(cityCode);
            districtName = RegionManager.getInstance().getDistrictName(districtCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        addressText.setText(provinceName + " " + cityName + " " + districtName);
        statusText.setText(1 == guideDetail.getStatus() ? "正常" : "冻结");
    }

    @Override
    public void onError(String error, int code) {
        // Code 1 brings back the page content; any other code only closes the loading dialog.
        if (code == 1)
            loadingLayout.showContent();
        else
            hideLoadingDialog();
    }


    @Override
    public void onItemSelected(int position) {
        // Index 0 maps to status 1 and any other index to 2, e.g. the second option stores 2.
        status = position == 0 ? 1 : 2;
        statusText.setText(position == 0 ? "正常" : "冻结");
    }

    @Override
    public void showLoading() {
        // Closes the dialog, posts tag 66 with "guide" on the default EventBus and then finishes
        // the page.
        hideLoadingDialog();
        EventBus.getDefault().post(new TaggedValue(66, "guide"));
        finish();
    }

    @Override
    public void onLocationSelected(LocationBean.ListBean listBean) {
        addressText.setText(listBean.getPr() + " " + listBean.getCi() + " " + listBean.getDi());
        // The picked region ids are stored as strings and become the codes for the next submit and
        // the next picker opening.
        provinceCode = listBean.getProvince() + "";
        cityCode = listBean.getCity() + "";
        districtCode = listBean.getDistrict() + "";
    }

}
