/*
 * Adds a new distributor or edits an existing one, depending on whether the "id" extra is empty.
 * initView seeds the region codes from saved preferences and resolves their names. initData binds
 * the form, the single photo slot and the address and status pickers. loadData fetches the allowed
 * rate range, the existing distributor when there is an id, and the region list unless it is
 * cached. The presenter answers through the EditDistributorView callbacks, which refill the form,
 * update the photo slot, set the rate hint and fill the picker; a successful save posts the new
 * list entry on EventBus and closes the page.
 */
package com.calverex.personmodule.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.UploadPhotoAdapter;
import com.calverex.common.bean.LocationBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ImageUtils;
import com.calverex.common.util.RegionManager;
import com.calverex.common.util.SpHelper;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.popup.CarConfirmOrderPopup;
import com.calverex.common.widget.popup.LocationPopup;
import com.calverex.common.widget.popup.PhotoSelectDialog;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.DistributorListBean;
import com.calverex.personmodule.data.bean.EditDistributorBean;
import com.calverex.common.bean.IdBean;
import com.calverex.personmodule.data.bean.RangeBean;
import com.calverex.personmodule.presenter.DistributorEditPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：经销商新增和编辑共用页面
 */

public class EditDistributorActivity extends BaseActivity implements CarConfirmOrderPopup.OnItemSelectListener, LocationPopup.OnLocationSelectListener,EditDistributorView{


    /**
     * Null or empty means add mode; the value picks the title in initData, gates the detail fetch
     * in loadData and is passed to submitDistributor.
     */
    private String distributorId;
    private RelativeLayout container;
    private NestedScrollView scrollView;

    private LocationPopup addressPicker;
    private TopBarView topBar;

    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText rePasswordEdit;
    private EditText linkManEdit;
    private EditText shopNameEdit;
    private TextView addressText;
    private EditText detailAddressEdit;
    /**
     * Its text is sent as the percent argument on submit, and its hint shows the allowed range
     * once showRangeResult runs.
     */
    EditText rateEdit;
    private RecyclerView photoList;
    private TextView statusText;
    private TextView submitButton;
    private UploadPhotoAdapter photoAdapter;
    private PhotoSelectDialog cameraHelper;
    /**
     * Path of the last image picked from the camera or gallery, set in onActivityResult and
     * uploaded straight away.
     */
    private String imagePath;
    /**
     * Built on the first status click and reused on later ones.
     */
    private CarConfirmOrderPopup statusDialog;

    //省市区编码，默认取本地保存的
    private String provinceCode;
    private String districtCode;
    private String cityCode;
    //省市区名称
    private String provinceName;
    private String cityName;
    private String districtName;
    private DistributorEditPresenter presenter;
    /**
     * Rate limits from fetchRange; null until showRangeResult runs, and passed as it stands with
     * each submit.
     */
    private RangeBean rangeBean;
    /**
     * Status code sent on submit: 1 for the first option and 2 for the second, as onItemSelected
     * maps them; it starts at 1 for a new distributor.
     */
    private int status = 1;
    private EditDistributorBean detailBean;

    /**
     * 启动此页面，id为空时为新增经销商
     * @param context
     * @param distributorId
     */
    public static void start(Context context, String distributorId){
        Intent intent = new Intent(context,EditDistributorActivity.class);
        intent.putExtra("id",distributorId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        presenter = new DistributorEditPresenter(this);
        distributorId = getIntent().getStringExtra("id");

        provinceCode = SpHelper.getInstance().getString("province");
        cityCode = SpHelper.getInstance().getString("city");
        districtCode = SpHelper.getInstance().getString("district");

        // If a lookup throws, only its stack trace is printed, and any name not resolved by then
        // stays null when initData builds the address text.
        try {
            provinceName = RegionManager.getInstance().getProvinceName(provinceCode);
            cityName = RegionManager.getInstance().getCityName(cityCode);
            districtName = RegionManager.getInstance().getDistrictName(districtCode);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_edit_distributor_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        scrollView = findViewById(R.id.scroll);
        container = findViewById(R.id.container);
        phoneEdit = findViewById(R.id.et_phone);
        passwordEdit = findViewById(R.id.et_pass);
        rePasswordEdit = findViewById(R.id.et_re_pass);
        linkManEdit = findViewById(R.id.et_link_man);
        shopNameEdit = findViewById(R.id.et_shop_name);
        addressText = findViewById(R.id.tv_select_address);
        addressText.setOnClickListener(this);
        detailAddressEdit = findViewById(R.id.et_detail_address);
        rateEdit = findViewById(R.id.et_percent);
        photoList = findViewById(R.id.rv_photo);
        photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        photoAdapter = new UploadPhotoAdapter(this,1);
        // The activity is the adapter's listener, so taps on the photo slot arrive in
        // onItemAction.
        photoAdapter.setListener(this);
        photoList.setAdapter(photoAdapter);
        statusText = findViewById(R.id.tv_select_status);
        statusText.setOnClickListener(this);

        // The title uses the same emptiness test on distributorId that loadData uses to decide on
        // the detail fetch.
        topBar.setTitle_text(TextUtils.isEmpty(distributorId) ? getStringRes(R.string.mine_add_distributor) : getStringRes(R.string.mine_edit_distributor));
        // Shows the region names resolved in initView until a loaded detail or a picker choice
        // replaces them.
        addressText.setText(provinceName+" "+cityName+" "+districtName);
        submitButton = findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);

        //初始化地址选择器
        addressPicker = new LocationPopup(this);
        // Choices come back through onLocationSelected, which updates the codes sent on submit.
        addressPicker.setOnLocationSelectListener(this);

        // 监听比例输入
        rateEdit.addTextChangedListener(new DistributorRateWatcher(this));
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        // Status row: the popup is created once with two options and index 0 preselected, then
        // shown anchored to the container on each click.
        if (id == R.id.tv_select_status) {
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
        } else if (id == R.id.tv_submit) {
            // Every field is read as raw text and no checks are made here before all of it, with
            // the region codes, adapter items, status and rangeBean, is handed to
            // submitDistributor.
            String phone = phoneEdit.getText().toString();
            String pass = passwordEdit.getText().toString();
            String rePass = rePasswordEdit.getText().toString();
            String linkMan = linkManEdit.getText().toString();
            String shopName = shopNameEdit.getText().toString();
            String address = detailAddressEdit.getText().toString();
            String percent = rateEdit.getText().toString();

            presenter.submitDistributor(distributorId,phone,pass,rePass,linkMan,shopName,provinceCode,cityCode,districtCode,address,percent,photoAdapter.getItems(),status,rangeBean);


        } else if (id == R.id.tv_select_address) {
            // The current codes, whether from preferences, a loaded detail or an earlier pick, are
            // handed to the picker before it is shown against the tapped view.
            addressPicker.setSelectedLocation(provinceCode,cityCode,districtCode);
            addressPicker.show(view);
        }
    }

    @Override
    public void onItemAction(Object o, int position) {
        // Adapter callbacks pass either an ImageView, whose view id names the action, or a boxed
        // int that is itself the action.
        int action;
        if (o instanceof ImageView) {
            View view = (View) o;
            action = view.getId();
        } else {
            action = (int) o;
        }

        // Any action other than the delete icon opens the photo dialog, which is created once and
        // reused; the delete action does nothing here.
        if(action != R.id.iv_del) {
            if (cameraHelper == null) {
                cameraHelper = new PhotoSelectDialog(this);
            }
            cameraHelper.requestPermissionAndShow();
        }
    }

    @Override
    protected View getLoadingTarget() {
        return container;
    }

    @Override
    protected void loadData() {
        //获取经销商添加的限制
        presenter.fetchRange();
        //获取 经销商信息
        if (!TextUtils.isEmpty(distributorId))
            presenter.fetchEditDistributor(distributorId);
        // A region list cached in App fills the picker at once; otherwise fetchLocation is
        // requested and showLocationResult fills the picker when it answers.
        LocationBean locationBean = App.getLocation();
        if (locationBean == null){
            //获取地址信息
            presenter.fetchLocation();
        }else {
            addressPicker.setData(locationBean.getList());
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
    public void onResult(BaseBean<EditDistributorBean> result) {
        // Copies the fetched fields into the form; the two password fields are left empty.
        detailBean = result.getResult();
        phoneEdit.setText(detailBean.getMobile());
        linkManEdit.setText(detailBean.getContactName());
        shopNameEdit.setText(detailBean.getStoreName());
        detailAddressEdit.setText(detailBean.getAddress());
        rateEdit.setText(detailBean.getRate());

        // Only the first storefront image is used. An empty or null shopfront list adds no image.
        if (detailBean.getShopfront() != null && !detailBean.getShopfront().isEmpty()) {
            UploadBean upLoadBean = new UploadBean();
            upLoadBean.setPath(detailBean.getShopfront().get(0).getPath());
            upLoadBean.setUrl(detailBean.getShopfront().get(0).getUrl());

            photoAdapter.addItem(upLoadBean);
        }

        // The server's status is kept for the next submit; the label below shows "正常" only for 1
        // and "冻结" for any other value.
        status = detailBean.getStatus();
        // Region ids become strings by concatenation, matching the code fields the picker and
        // submit use.
        provinceCode = detailBean.getProvince()+"";
        cityCode = detailBean.getCity()+"";
        districtCode = detailBean.getDistrict()+"";

        try {
            provinceName = RegionManager.getInstance().getProvinceName(provinceCode);
            cityName = RegionManager.getInstance().getCityName(cityCode);
            districtName = RegionManager.getInstance().getDistrictName(districtCode);
        }catch (Exception e){
            e.printStackTrace();
        }

        addressText.setText(provinceName+" "+cityName+" "+districtName);
        statusText.setText(1 == detailBean.getStatus() ? "正常" : "冻结");

        stopLoading();
    }

    @Override
    public void onError(String error, int code) {
        loadingLayout.showContent();
    }


    @Override
    public void onItemSelected(int position) {
        // Maps the picker index to the status code: index 0 gives 1 and any other index gives 2,
        // so picking the second option stores 2.
        status = position == 0 ? 1 : 2;
        statusText.setText(position == 0 ? "正常" : "冻结");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 takes the path the photo dialog recorded, code 2 resolves the returned
        // URI through ImageUtils; other codes and results that are not RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK){
            //拍照或相册选图
            switch (requestCode){
                case 1:
                    imagePath = cameraHelper.getImagePath();
                    uploadSelectedImage();
                    break;
                case 2:
                    imagePath = ImageUtils.getPath(this,data.getData());
                    uploadSelectedImage();
                    break;
            }
        }
    }

    /**
     * Each picked image is uploaded at once, and the reply arrives in showUploadResult.
     */
    private void uploadSelectedImage(){
        presenter.uploadShopPicture(imagePath);
    }

    @Override
    public void showUploadResult(BaseBean<UploadBean> uploadBeanBaseBean) {
        hideLoadingDialog();
        // 目前上传一张图片
        if (photoAdapter.getItems() != null && photoAdapter.getItems().size() > 0) {
            photoAdapter.getItems().set(0, uploadBeanBaseBean.getResult());
            photoAdapter.notifyItemChanged(0);
        } else {
            photoAdapter.addItem(uploadBeanBaseBean.getResult());
        }
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showSaveResult(BaseBean<IdBean> idBeanBaseBean) {
        // After a save, a list entry is built from the form's current text and the returned id
        // with an empty avatar, posted on the default EventBus under tag 41, and then the page
        // closes.
        hideLoadingDialog();
        DistributorListBean.ListBean listBean =  new DistributorListBean.ListBean();
        listBean.setAvatar("");
        listBean.setContactName(linkManEdit.getText().toString());
        listBean.setStoreName(shopNameEdit.getText().toString());
        listBean.setId(idBeanBaseBean.getResult().getId());
        listBean.setMobile(phoneEdit.getText().toString());

        EventBus.getDefault().post(new TaggedValue(41,listBean));

        finish();

    }

    @Override
    public void showRangeResult(BaseBean<RangeBean> rangeBeanBaseBean) {
        rangeBean = rangeBeanBaseBean.getResult();
        // The hint shows the allowed range as min~max, e.g. "5~20" for a min of 5 and a max of 20.
        rateEdit.setHint(rangeBean.getMin()+"~"+rangeBean.getMax());
        hideLoadingDialog();
    }

    @Override
    public void showLocationResult(BaseBean<LocationBean> locationBeanBaseBean) {
        hideLoadingDialog();
        // 加载地址选择器
        addressPicker.setData(locationBeanBaseBean.getResult().getList());
    }

    @Override
    public void onLocationSelected(LocationBean.ListBean listBean) {
        // Shows the picked names and stores their numeric codes as strings, which the next submit
        // and the next picker opening use.
        addressText.setText(listBean.getPr() +" "+listBean.getCi()+" "+listBean.getDi());
        provinceCode = listBean.getProvince() + "";
        cityCode = listBean.getCity() + "";
        districtCode = listBean.getDistrict() + "";
    }

}
