package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calverex.common.base.ResponseHandler;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.util.AppInfoUtils;
import com.calverex.personmodule.R;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {
	private TextView companyNameView;
	private TextView versionView;
	RadioGroup radioGroup;
	private RadioButton neiRadio;
	private RadioButton waiRadio;
	private RadioButton partnerRadio;
	/**
	 * Locks the radio group while it is hidden, so checking the current server during setup
	 * switches nothing; handleLockedSwitch lifts it. clickCount only ever increases.
	 */
	boolean radioListenerEnabled = true;
	int clickCount = 0;

	public static void start(Context context) {
		Intent starter = new Intent(context, AboutActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected final void initView() {

	}

	@Override
	protected final int getLayoutId() {
		return R.layout.mine_activity_about_layout;
	}

	@Override
	protected final void initData(Bundle savedInstanceState) {
		companyNameView = (TextView) findViewById(R.id.company_name_tv);
		versionView = (TextView) findViewById(R.id.version_tv);
		// The version label is shown as "v" followed by the app's version name and takes both tap
		// and long-press listeners.
		companyNameView.setText(getStringRes(R.string.app_name));
		versionView.setText("v" + AppInfoUtils.getVersionName(this));
		versionView.setOnClickListener(this);
		versionView.setOnLongClickListener(new AboutLongClickListener(this));
		radioGroup = (RadioGroup) findViewById(R.id.rg);
		// The checked-change listener is set before the three buttons are checked below, so it may
		// fire while the page is being set up.
		radioGroup.setOnCheckedChangeListener(new ServerSwitchListener(this));
		neiRadio = (RadioButton) findViewById(R.id.rb_nei);
		// Each button is checked only when BASE_URL_ALT equals that server's address. If it
		// matches none of them, no button is checked.
		neiRadio.setChecked(ResponseHandler.BASE_URL_ALT.equals(ResponseHandler.BASE_URL));
		waiRadio = (RadioButton) findViewById(R.id.rb_wai);
		waiRadio.setChecked(ResponseHandler.BASE_URL_ALT.equals(ResponseHandler.BASE_URL_BACKUP));
		partnerRadio = (RadioButton) findViewById(R.id.rb_huayi);
		partnerRadio.setChecked(ResponseHandler.BASE_URL_ALT.equals("http://jxs.partner.example/"));
	}

	@Override
	protected final View getLoadingTarget() {
		// Returning null means this page has no area for the loading view.
		return null;
	}

	@Override
	protected final void loadData() {

	}

	/**
	 * A change while the group is hidden comes from setting up the checked button and is ignored.
	 * Once the group shows, the lock is lifted and the change switches the server.
	 */
	static void handleLockedSwitch(AboutActivity activity) {
		if (activity.radioGroup.getVisibility() == View.VISIBLE) {
			activity.radioListenerEnabled = false;
			new ServerSwitchListener(activity).onCheckedChanged(activity.radioGroup, activity.radioGroup.getCheckedRadioButtonId());
		}
	}

	@Override
	protected void onViewClick(View view) {
		if (view.getId() == R.id.version_tv) {
			// Counts taps on the version label only; other clicks are ignored.
			clickCount++;
		}
	}


}
