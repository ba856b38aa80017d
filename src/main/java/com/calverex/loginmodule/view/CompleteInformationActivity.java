/*
 * Loads the store profile filed under an audit id, lets the user edit it, and submits it back for
 * audit. loadData requests the saved info, and bindInfo fills the text fields, the area codes, the
 * area picker and seven picture slots. The slots are shown in a three-column grid. uploadList ties
 * three things together by index: the order bindInfo adds the slots, the labels each grid cell
 * shows, and the path fields the submit step reads. Picking a photo sets filePath and starts an
 * upload. Submitting checks every field in a fixed order and stops at the first one that is
 * missing.
 */
package com.calverex.loginmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.api.SystemRepository;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.FileUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.common.widget.popup.PhotoSelectDialog;
import com.calverex.common.widget.wheelview.AddressPicker;
import com.calverex.loginmodule.R;
import com.calverex.loginmodule.data.LoginRepository;
import com.calverex.loginmodule.data.bean.InforBean;

import java.util.ArrayList;
import java.util.List;

public class CompleteInformationActivity extends BaseActivity implements AddressPicker.AddressPickerListener {
	private int screenWidth;
	private int itemWidth;
	private NestedScrollView rootView;
	private String auditId;

	private String storeName;
	private String contactName;
	private String contactPhone;
	private String annualSales;
	/**
	 * These three fields hold area codes, not names, and the value "0" is treated as no selection.
	 * bindInfo sets them and the picker's onClick replaces them.
	 */
	String province;
	String city;
	String district;
	private String detailAddress;

	private String licensePath;
	private String storefrontPath;
	private String insidePath;
	private String idCardFrontPath;
	private String idCardBackPath;
	private String cardPath;
	private String qrPath;

	/**
	 * The most recently picked file, which uploadPicture reads.
	 */
	private String filePath;
	PhotoSelectDialog dialog;

	/**
	 * Records which slot the photo dialog was opened for.
	 */
	int pendingIndex;

	UploadAdapter adapter;
	/**
	 * Index order: business license, shopfront, inside, ID front, ID back, business card, QR code.
	 */
	List<UploadBean> uploadList;

	/**
	 * Static, taking the activity explicitly, so callers outside the instance can open the photo
	 * dialog for a given slot.
	 */
	static void showPhotoDialog(CompleteInformationActivity activity, int index) {
		activity.pendingIndex = index;
		activity.dialog.show();
	}

	// Fills the form with the previously submitted store information.
	static void bindInfo(CompleteInformationActivity activity, InforBean bean) {
		// The codes are stored before the picker is built because setSelection reads them.
		activity.province = bean.getProvince();
		activity.city = bean.getCity();
		activity.district = bean.getDistrict();
		activity.storeNameInput.setText(bean.getStoreName());
		activity.contactNameInput.setText(bean.getContactName());
		activity.contactPhoneInput.setText(bean.getContactPhone());
		activity.salesInput.setText(bean.getStoreSale());
		// The area picker is created only here, so the area button depends on this having run.
		activity.areaPicker = new AddressPicker(activity);
		activity.areaPicker.setListener(activity);
		activity.areaPicker.setSelection(activity.province, activity.city, activity.district);
		// When the province is "0", nothing is selected, and the area text is left as it was.
		if (!"0".equals(activity.province)) {
			activity.areaText.setText(activity.areaPicker.getProvinceName() + " " + activity.areaPicker.getCityName()
					+ " " + activity.areaPicker.getDistrictName());
		}
		activity.detailAddressInput.setText(bean.getAddress());
		// These seven items are appended in the order that onViewClick and the grid labels rely
		// on.
		activity.uploadList.add(bean.getBusinessLicense());
		activity.uploadList.add(bean.getStoreShopfront());
		activity.uploadList.add(bean.getStoreInside());
		activity.uploadList.add(bean.getContactIdentityFront());
		activity.uploadList.add(bean.getContactIdentityBack());
		activity.uploadList.add(bean.getBusinessCard());
		activity.uploadList.add(bean.getQrCode());
		activity.adapter.setItems(activity.uploadList);
		String message = bean.getMessage();
		// A non-empty rejection message is shown behind a fixed label. A null or empty message
		// hides the banner.
		if (!TextUtils.isEmpty(message)) {
			activity.errorView.setVisibility(View.VISIBLE);
			activity.errorView.setText("审核不通过原因:" + message);
		} else {
			activity.errorView.setVisibility(View.GONE);
		}
	}

	public static void launch(Context context, String id) {
		Intent intent = new Intent(context, CompleteInformationActivity.class);
		// The "id" extra is read back in initView as the audit id.
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	public InputEditText storeNameInput;
	public InputEditText contactNameInput;
	public InputEditText contactPhoneInput;
	public InputEditText salesInput;
	public TextView areaText;
	public TextView checkAreaView;
	public EditText detailAddressInput;
	public RecyclerView pictureList;
	public TextView submitButton;

	AddressPicker areaPicker;

	TextView errorView;

	@Override
	protected final void initView() {
		// The list is created before initData and loadData run, so the adapter and bindInfo always
		// find it non-null.
		uploadList = new ArrayList<>();
		auditId = getIntent().getStringExtra("id");
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.login_complete_inforamtion_activity;
	}

	@Override
	protected final void initData(Bundle savedInstanceState) {
		screenWidth = DisplayUtils.getScreenWidth(this);
		// Cell height is a third of the width left after 40dp. For example, a 1080px screen at
		// density 3 gives (1080 - 120) / 3 = 320px.
		itemWidth = (screenWidth - DensityUtils.dp2px(this, 40.0F)) / 3;
		rootView = (NestedScrollView) findViewById(R.id.root_view);

		errorView = (TextView) findViewById(R.id.tv_tips);
		// Clicking the banner hides it (see the tv_tips branch).
		errorView.setOnClickListener(this);

		storeNameInput = (InputEditText) findViewById(R.id.input_store_name);
		storeNameInput.setBac(R.color.login_bac);
		contactNameInput = (InputEditText) findViewById(R.id.input_contact_name);
		contactNameInput.setBac(R.color.login_bac);
		contactPhoneInput = (InputEditText) findViewById(R.id.input_contact_phone);
		contactPhoneInput.setBac(R.color.login_bac);
		salesInput = (InputEditText) findViewById(R.id.input_sales);
		salesInput.setBac(R.color.login_bac);
		areaText = (TextView) findViewById(R.id.tv_address);
		checkAreaView = (TextView) findViewById(R.id.tv_check_area);
		checkAreaView.setOnClickListener(this);
		detailAddressInput = (EditText) findViewById(R.id.edt_address);
		pictureList = (RecyclerView) findViewById(R.id.rv);
		// Turning nested scrolling off lets the grid move with the outer NestedScrollView instead
		// of scrolling by itself.
		pictureList.setNestedScrollingEnabled(false);
		pictureList.setLayoutManager(new GridLayoutManager(this, 3));
		adapter = new UploadAdapter(this);
		pictureList.setAdapter(adapter);
		submitButton = (TextView) findViewById(R.id.tv_submit_audit);
		submitButton.setOnClickListener(this);

		dialog = new PhotoSelectDialog(this);
	}

	@Override
	protected final View getLoadingTarget() {
		return rootView;
	}

	@Override
	protected final void loadData() {
		// The loading view shows before the request, and InforCallback receives the result.
		loadingLayout.showLoading();
		LoginRepository.getInstance().getInfo(auditId, new InforCallback(this));
	}

	@Override
	protected void onViewClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_check_area) {
			areaPicker.show();
		} else if (id == R.id.tv_submit_audit) {
			// All inputs are captured into fields first, so the checks below and the request use
			// the same snapshot.
			storeName = storeNameInput.getText();
			contactName = contactNameInput.getText();
			contactPhone = contactPhoneInput.getText();
			annualSales = salesInput.getText();
			detailAddress = detailAddressInput.getText().toString();

			// Slots map to path fields by index. Items past index 6 are ignored. A shorter list
			// leaves the remaining paths unset, so their checks fail.
			for (int i = 0; i < uploadList.size(); i++) {
				UploadBean bean = uploadList.get(i);
				switch (i) {
					case 0:
						licensePath = bean.getPath();
						break;
					case 1:
						storefrontPath = bean.getPath();
						break;
					case 2:
						insidePath = bean.getPath();
						break;
					case 3:
						idCardFrontPath = bean.getPath();
						break;
					case 4:
						idCardBackPath = bean.getPath();
						break;
					case 5:
						cardPath = bean.getPath();
						break;
					case 6:
						qrPath = bean.getPath();
						break;
					default:
						break;
				}
			}

			// The checks run in form order, and the first one that fails shows its own toast and
			// stops. For example, a filled store name with an empty contact name shows only the
			// contact-name hint.
			if (checkNotEmpty(storeName, R.string.login_enter_company_name)) {
				return;
			}
			if (checkNotEmpty(contactName, R.string.login_enter_contact_name)) {
				return;
			}
			if (checkNotEmpty(contactPhone, R.string.login_enter_contact_phone)) {
				return;
			}
			if (checkNotEmpty(annualSales, R.string.login_enter_annual_sales)) {
				return;
			}
			// Each of the three area codes gets the same address hint.
			if (checkAreaSelected(province)) {
				return;
			}
			if (checkAreaSelected(city)) {
				return;
			}
			if (checkAreaSelected(district)) {
				return;
			}
			if (checkNotEmpty(detailAddress, R.string.login_enter_detail_address)) {
				return;
			}
			if (checkNotEmpty(licensePath, R.string.login_upload_business_license)) {
				return;
			}
			if (checkNotEmpty(storefrontPath, R.string.login_upload_storefront)) {
				return;
			}
			if (checkNotEmpty(insidePath, R.string.login_upload_store_inside)) {
				return;
			}
			if (checkNotEmpty(idCardFrontPath, R.string.login_upload_idcard_front)) {
				return;
			}
			if (checkNotEmpty(idCardBackPath, R.string.login_upload_idcard_back)) {
				return;
			}
			if (checkNotEmpty(cardPath, R.string.login_upload_business_card)) {
				return;
			}
			if (checkNotEmpty(qrPath, R.string.login_upload_qrcoed)) {
				return;
			}

			// This runs only when every check has passed. The result goes to an AuditCallback.
			showLoadingDialog();
			LoginRepository.getInstance().savePerfectInfo(auditId, storeName, contactName, contactPhone,
					annualSales, detailAddress, province, city, district, licensePath, storefrontPath, insidePath,
					idCardFrontPath, idCardBackPath, cardPath, qrPath, new AuditCallback(this));
		} else if (id == R.id.tv_tips) {
			errorView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true, meaning stop, when the code is "0" or is null or empty.
	 */
	private boolean checkAreaSelected(String field) {
		if ("0".equals(field)) {
			ToastUtils.showLong(getStringRes(R.string.login_chech_address));
			return true;
		}
		return checkNotEmpty(field, R.string.login_chech_address);
	}

	/**
	 * Returns true when the input is missing, after showing its hint. Callers return on true.
	 */
	private boolean checkNotEmpty(String input, @StringRes int hintId) {
		if (TextUtils.isEmpty(input)) {
			ToastUtils.showLong(getStringRes(hintId));
			return true;
		}
		return false;
	}

	@Override
	public void onClick(String province, String city, String area, String pCode, String cCode, String aCode) {
		// The names are shown as text, while only the codes are kept for submission.
		areaText.setText(province + " " + city + " " + area);
		this.province = pCode;
		this.city = cCode;
		this.district = aCode;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. Request code 1 takes the path saved by the photo
		// dialog, code 2 resolves the returned Uri to a file path, and any other code is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					filePath = dialog.getImagePath();
					uploadPicture();
					break;
				case 2:
					filePath = FileUtils.getPath(this, data.getData());
					uploadPicture();
					break;
			}
		}
	}

	private void uploadPicture() {
		showLoadingDialog();
		// The loading dialog stays open until UploadCallback handles the upload result.
		SystemRepository.getInstance().uploadFile(filePath, new UploadCallback(this));
	}

	/**
	 * Holds one cell per entry in the list passed to setItems.
	 */
	final class UploadAdapter extends BaseListAdapter<UploadBean> {
		final CompleteInformationActivity activity = CompleteInformationActivity.this;

		public UploadAdapter(Context context) {
			super(context);
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new PictureViewHolder(inflater.inflate(R.layout.login_informaiton_picture_layout, parent, false));
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			((PictureViewHolder) holder).onBind(position);
		}

		public final class PictureViewHolder extends BaseViewHolder {
			public ImageView picture;
			public TextView label;

			public PictureViewHolder(View itemView) {
				super(itemView);
				picture = (ImageView) itemView.findViewById(R.id.iv);
				label = (TextView) itemView.findViewById(R.id.tv);
				// The listener gets both the holder and the adapter, so it can work out which item
				// was tapped.
				picture.setOnClickListener(new ItemClickListener(this, UploadAdapter.this));
			}

			@Override
			public final void onBind(int position) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) picture.getLayoutParams();
				// The height is set from itemWidth, so every cell has the same height.
				lp.height = itemWidth;

				UploadBean bean = items.get(position);
				// A picture not sent yet (empty or null URL) shows the placeholder.
				if (TextUtils.isEmpty(bean.getUrl())) {
					picture.setImageResource(R.drawable.later_add_picture);
				} else {
					// A fixed suffix is appended to the URL before loading.
					ImageLoader.getInstance().loadImageNoFit(bean.getUrl() + "!desc", picture);
				}

				String labelStr = "";
				// The labels follow uploadList's index order. A position past 6 gets an empty
				// label.
				switch (position) {
					case 0:
						labelStr = "营业执照图片";
						break;
					case 1:
						labelStr = "门店图片";
						break;
					case 2:
						labelStr = "店内环境图";
						break;
					case 3:
						labelStr = "身份证(正面)";
						break;
					case 4:
						labelStr = "身份证(反面)";
						break;
					case 5:
						labelStr = "名片";
						break;
					case 6:
						labelStr = "二维码";
						break;
				}
				label.setText(labelStr);
			}
		}
	}
}
