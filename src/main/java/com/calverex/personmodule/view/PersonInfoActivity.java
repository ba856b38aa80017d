/*
 * Shows the signed-in user's profile from a PersonInfoBean passed in the "data" extra, and routes
 * its rows to name editing, password change and avatar selection. An avatar result arrives in
 * onActivityResult as code 2 (a URI in the returned intent) or code 1 (a path held by the picker).
 * Each sets imagePath and imageUri, then calls onActivityResult again with code 3, which resolves
 * the real path and uploads the file through SystemRepository. The upload result goes to
 * PersonInfoUploadCallback, and updateAvatar then sends the uploaded path to PersonRepository. A
 * name change arrives as a StringValueAlt event and updates both the label and the bean.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.api.SystemRepository;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.UriUtils;
import com.calverex.common.widget.popup.PhotoSelectDialog;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.data.model.StringValueAlt;
import com.calverex.personmodule.data.bean.PersonInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    CircleImageView avatarView;
    private RelativeLayout headLayout;
    private TextView nameView;
    private RelativeLayout nameLayout;
    private RelativeLayout passLayout;
    private TextView phoneView;
    private RelativeLayout authLayout;
    /**
     * Set by the code 1 and code 2 branches and read by code 3 to resolve the file path.
     */
    private Uri imageUri;
    private String imagePath = "";
    private PhotoSelectDialog imagePicker;
    private PersonInfoBean info;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Requires the caller to have put the bean as a Serializable extra; start does this.
        info = (PersonInfoBean) intent.getSerializableExtra("data");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_info_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        avatarView = (CircleImageView) findViewById(R.id.iv_head);
        headLayout = (RelativeLayout) findViewById(R.id.rl_head);
        headLayout.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.tv_name);
        nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
        nameLayout.setOnClickListener(this);
        passLayout = (RelativeLayout) findViewById(R.id.rl_pass);
        passLayout.setOnClickListener(this);
        imagePicker = new PhotoSelectDialog(this);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        authLayout = (RelativeLayout) findViewById(R.id.rl_auth_center);
        authLayout.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_head) {
            imagePicker.requestPermissionAndShow();
        } else if (id == R.id.rl_name) {
            MineFixNameActivity.start(this, info.getNickname());
        } else if (id == R.id.rl_pass) {
            MineChanePassActivity.start(this);
        }
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
        // The "!360px" suffix is appended to the avatar URL as is; the mipmap image is used while
        // loading or on failure.
        ImageLoader.getInstance().load(info.getAvatar() + "!360px", R.mipmap.mine_photo, avatarView);
        // An empty nickname shows a placeholder label. A null nickname fails the equals test and
        // is set as is.
        nameView.setText("".equals(info.getNickname()) ? "未设置用户名" : info.getNickname());
        phoneView.setText(info.getMobile());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For either picker request code, the picker's permission-and-show step runs again
        // whatever grantResults holds.
        if (requestCode == 2 || requestCode == 1) {
            imagePicker.requestPermissionAndShow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is only read after RESULT_OK.
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    imagePath = UriUtils.uriToPath(this, data.getData());
                    imageUri = UriUtils.getUriFromFile(this, new File(imagePath));
                    // Re-enters this method with code 3 and the same intent, so the upload step is
                    // shared by both image sources.
                    onActivityResult(3, resultCode, data);
                    break;
                case 1:
                    imagePath = imagePicker.getImagePath();
                    imageUri = UriUtils.getUriFromFile(this, new File(imagePath));
                    onActivityResult(3, resultCode, data);
                    break;
                case 3:
                    //如果uri不为空
                    if (imageUri != null) {
                        imagePath = UriUtils.getRealPath(this, imageUri);
                    }
                    //上传到服务器
                    String path = imagePath;
                    showLoadingDialog();
                    // The loading dialog is shown before the upload starts.
                    SystemRepository.getInstance().uploadFile(path, new PersonInfoUploadCallback(this));
            }
        }
    }

    // Saves the uploaded file's path as the new avatar
    static void updateAvatar(PersonInfoActivity activity, UploadBean bean) {
        // Sends the path returned by the upload as the new avatar; AvatarUpdateCallback receives
        // the activity and the upload result.
        PersonRepository.getInstance().updateAvatar(bean.getPath(), new AvatarUpdateCallback(activity, bean));
    }

    /**
     * Runs on the main thread, so the label can be updated directly. Storing the name in info
     * makes the next name edit start from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeNameEvent(StringValueAlt event) {
        nameView.setText(event.getText());
        info.setNickname(event.getText());
    }

    public static void start(Context context, PersonInfoBean info) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }
}
