/*
 * Makes a downsized, upright JPEG copy of an image file. compress reads only the bounds first,
 * then decodes with a power-of-two sample size. It builds one Matrix that combines the remaining
 * scale and the EXIF rotation, so a single createBitmap applies both. The output file is fixed at
 * construction, so calling compress twice on one instance overwrites the same file.
 */
package com.calverex.common.util.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Scales a picture file down and writes it again as a JPEG, so uploads and the canvas background
 * stay small. The longer side is brought to MAX_SIDE px at most, a camera photo is turned upright
 * from its EXIF orientation, and the result is saved at QUALITY. ImageCompressor is another name
 * of this class that takes the output file itself instead of a folder.
 * Runs file I/O and decoding on the calling thread, so call it from a worker thread.
 */
public class FileCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final String srcPath;
    private final File outFile;

    /**
     * Writes the compressed copy into dir, under a new name.
     */
    public FileCompressor(String srcPath, File dir) {
        this(srcPath, dir, true);
    }

    /**
     * target is the folder to write into when targetIsDir, else the output file itself.
     */
    protected FileCompressor(String srcPath, File target, boolean targetIsDir) {
        this.srcPath = srcPath;
        // In folder mode the name joins the time in milliseconds with a random UUID, so two
        // compressors created in the same millisecond still get different files.
        this.outFile = targetIsDir ? new File(target, "IMG_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg") : target;
    }

    /**
     * Returns the written JPEG file. Throws IOException when the source can't be decoded or the
     * output can't be written.
     */
    public File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight; a file
        // BitmapFactory cannot read leaves them non-positive.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a picture: " + srcPath);
        }
        // Decode at the largest power-of-two reduction that still keeps the longer side at or
        // above MAX_SIDE, then scale the rest of the way.
        int longer = Math.max(options.outWidth, options.outHeight);
        // Example: for a 4000x3000 photo, 4000/2 = 2000 ≥ 1280 gives 2, then 4000/4 = 1000 < 1280
        // stops, so a 2000x1500 bitmap is decoded. The matrix then scales it by 1280/2000 = 0.64
        // to 1280x960. A 1000 px image keeps sampleSize 1 and is not scaled.
        int sampleSize = 1;
        while (longer / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + srcPath);
        }

        Matrix matrix = new Matrix();
        int decodedLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Scaling is measured on the unrotated bitmap; a 90 or 270 degree turn swaps width and
        // height but keeps the longer side at MAX_SIDE.
        if (decodedLonger > MAX_SIDE) {
            float scale = (float) MAX_SIDE / decodedLonger;
            matrix.postScale(scale, scale);
        }
        int degrees = readRotation(srcPath);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same object when nothing changes, so the source is
            // recycled only when a new bitmap replaced it.
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }

        File parent = outFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The stream is opened only after decoding succeeded, so a source that fails to decode
        // never leaves an empty output file.
        FileOutputStream out = new FileOutputStream(outFile);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("Cannot write " + outFile);
            }
            out.flush();
        } finally {
            // Runs even when compress fails, so the stream is closed and the bitmap freed on every
            // path.
            out.close();
            bitmap.recycle();
        }
        return outFile;
    }

    /**
     * Maps the EXIF orientation to the degrees to rotate; mirrored orientations, missing tags and
     * unreadable files give 0, so those images are written without rotation.
     */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
