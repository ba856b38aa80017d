/*
 * Launches the system camera to save a full-size photo into a file chosen here. It returns that
 * file's path at once, so the caller can read the photo when the REQUEST_TAKE_PHOTO result
 * arrives. The path exists before the photo does; the file is only filled if the camera app
 * succeeds.
 */
package com.calverex.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照
 */
public final class PhotoUtils {

    /**
     * Request code of the camera result; callers read the returned path when it comes back.
     */
    public static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Starts the camera writing to a new jpg in the app's pictures folder and returns that file's
     * path. From Android 7.0 the file is handed over through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    public static String takePhoto(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when external storage is unavailable, so internal storage
        // is used instead.
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names are unique only to the second, so two calls within one second target the same
        // file.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File photo = new File(dir, name);

        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        } else {
            uri = Uri.fromFile(photo);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        return photo.getAbsolutePath();
    }
}
