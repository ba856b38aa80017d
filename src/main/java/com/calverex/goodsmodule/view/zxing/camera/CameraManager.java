/*
 * Keeps one shared instance that owns the open Camera and tracks whether its preview is running.
 * Calls go in order: openDriver, startPreview, requestPreviewFrame as often as needed, then
 * stopPreview before closeDriver. Each method checks camera and previewing, and it does nothing
 * when its step is already done or cannot run. Frames arrive through one-shot callbacks, and
 * buildLuminanceSource turns a frame into the input the decoder reads.
 */
package com.calverex.goodsmodule.view.zxing.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.calverex.common.base.App;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The camera of the scan screen: opened on the preview surface, it hands single preview frames to
 * the screen, and knows the square frame on screen where codes are looked for.
 */
public final class CameraManager {

    private static CameraManager cameraManager;
    private Rect framingRect;
    private Camera camera;
    private boolean previewing;

    /**
     * Created on first use and kept after that.
     */
    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    /**
     * A square of five eighths of the screen width, centred across and a little above the middle.
     */
    public Rect getFramingRect() {
        // Computed on the first call and reused on every later call.
        if (framingRect == null) {
            int width = App.screenWidth > 0 ? App.screenWidth : 720;
            int height = App.screenHeight > 0 ? App.screenHeight : 1280;
            int size = width * 5 / 8;
            int left = (width - size) / 2;
            // For example, a 720 × 1280 screen gives size 450, left 135 and top 830 / 3 = 276, so
            // the rect is (135, 276, 585, 726).
            int top = (height - size) / 3;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * Opens the back camera (once) and shows its preview on the surface.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open with no argument opens the first back-facing camera, and it returns null
            // when the device has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            // Set to null so that a later openDriver opens the camera again.
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the callback, once.
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * The luminance of a preview frame (NV21: its first width × height bytes), the whole frame.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop starts at (0, 0) and covers the whole frame rather than the framing rect, so a
        // code anywhere in the preview can be read.
        return new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
    }
}
