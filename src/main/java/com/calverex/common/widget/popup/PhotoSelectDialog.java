/*
 * Lets the user choose an image source in a dialog. The album row opens the system picker for
 * images, and the camera row creates an image path through ImageUtils and keeps it for
 * getImagePath. requestPermissionAndShow shows the dialog only once both storage-read and camera
 * permissions are granted. Otherwise it requests one missing permission and returns, so the caller
 * must call it again after the grant. The picker's result is delivered to the owning activity.
 */
package com.calverex.common.widget.popup;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.base.App;
import com.calverex.common.util.ImageUtils;
import com.calverex.common.util.ToastUtils;

/***
 * desc:选择图片从相册/相机
 */
public final class PhotoSelectDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private LinearLayout container;
    private TextView openView;
    private TextView cameraView;
    private String imagePath;

    public PhotoSelectDialog(Activity activity) {
        super(activity, R.style.ShareDialog);
        // The activity is kept because the permission checks and startActivityForResult both need
        // an Activity.
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_select_photo);

        container = findViewById(R.id.ll);
        openView = findViewById(R.id.tv_open);
        cameraView = findViewById(R.id.tv_camera);

        // A tap on the outer container also reaches onClick, so it just closes the dialog.
        container.setOnClickListener(this);
        openView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
    }

    public void requestPermissionAndShow() {
        // Storage is checked before camera, and each call requests at most one permission: request
        // code 2 for storage and 1 for camera.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showLong(App.getStringRes(R.string.get_permission_with_storage));
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showLong(App.getStringRes(R.string.get_permission_with_camera));
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, 1);
        } else {
            show();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so every tap closes it whichever row was hit.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_open) {//相册
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 2 identifies the album result when it returns to the activity.
            activity.startActivityForResult(intent, 2);
        } else if (id == R.id.tv_camera) {//拍照
            // Starts the camera (request code 1) and keeps the photo's path for the result;
            // getImagePath returns null until the camera row is tapped.
            imagePath = ImageUtils.createImagePath(activity);
        }
    }

    public String getImagePath() {
        return imagePath;
    }
}
