/*
 * Main-thread step after SaveImageTask: it decodes the compressed file, sets it as the draw view's
 * background, then deletes the original photo at the activity's imagePath, leaving the compressed
 * copy on disk.
 */
package com.calverex.common.widget.drawview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.calverex.common.util.DensityUtils;

import java.io.File;

final class ShowImageTask implements Runnable {
    final SaveImageTask task;
    final String path;

    ShowImageTask(SaveImageTask task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public final void run() {
        Bitmap mCompressBitmap = BitmapFactory.decodeFile(this.path);
        BitmapDrawable drawable = new BitmapDrawable(mCompressBitmap);
        this.task.activity.drawView.setBackground(drawable);
        DensityUtils.deleteRecursive(new File(this.task.activity.imagePath));
    }
}
