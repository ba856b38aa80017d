package com.calverex.goodsmodule.view.zxing.camera;

import android.graphics.Rect;

import com.calverex.common.base.App;

/**
 * The camera of the scan screen and the square frame on screen where codes are looked for.
 */
public final class CameraManager {

    private static CameraManager cameraManager;
    private Rect framingRect;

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
        if (framingRect == null) {
            int width = App.screenWidth > 0 ? App.screenWidth : 720;
            int height = App.screenHeight > 0 ? App.screenHeight : 1280;
            int size = width * 5 / 8;
            int left = (width - size) / 2;
            int top = (height - size) / 3;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
