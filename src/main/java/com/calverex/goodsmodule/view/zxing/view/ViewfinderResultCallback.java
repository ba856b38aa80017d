/*
 * Forwards each candidate point that the ZXing decoder reports to a ViewfinderView, which stores
 * it and draws it as a dot on its next frame.
 */
package com.calverex.goodsmodule.view.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 窗口回调
 *
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

    private final ViewfinderView view;

    public ViewfinderResultCallback(ViewfinderView viewfinderView) {
        this.view = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        view.addPossibleResultPoint(point);
    }
}
