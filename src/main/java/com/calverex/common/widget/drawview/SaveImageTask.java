/*
 * Background job run after a photo is taken: it compresses the photo at the activity's imagePath
 * into a newly named file, then posts ShowImageTask to the main handler to display it. If anything
 * throws, the trace is printed and nothing is posted.
 */
package com.calverex.common.widget.drawview;

import com.calverex.common.base.App;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.image.ImageCompressor;

import java.io.File;

final class SaveImageTask implements Runnable {
    final DrawViewActivity activity;

    SaveImageTask(DrawViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String mCompressPath = DensityUtils.createImageName();
            File mCompressFile = new File(mCompressPath);
            ImageCompressor mImageCompressor = new ImageCompressor(this.activity.imagePath, mCompressFile);
            mImageCompressor.compress();
            App.mainHandler.post(new ShowImageTask(this, mCompressPath));
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
