/*
 * Runs the camera preview for code scanning and decodes frames one at a time with a ZXing
 * MultiFormatReader. The camera opens only once a preview surface exists: onResume starts it at
 * once if the surface is already there, and otherwise waits for surfaceCreated. onPause stops the
 * preview and releases the camera. Each frame is a one-shot callback, so the next frame is asked
 * for only after the previous one failed to decode or gave text that stays on this screen. Result
 * points found while decoding reach the viewfinder through the hint callback.
 */
package com.calverex.goodsmodule.view.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.WebViewActivity;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.view.GoodsDetailsActivity;
import com.calverex.goodsmodule.view.zxing.camera.CameraManager;
import com.calverex.goodsmodule.view.zxing.view.ViewfinderResultCallback;
import com.calverex.goodsmodule.view.zxing.view.ViewfinderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scan screen: the camera preview with the viewfinder over it. Preview frames are decoded one at a
 * time until one holds a code. A goods code (the goods' wap address, as the share poster and the
 * lamp canvas print it) opens the goods; another address opens as a web page; any other text is
 * shown in a toast.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Matches text that ends in "/goods/" followed by word characters and captures those
     * characters as the goods id, so text ending "/goods/a12" yields "a12". The start of the text
     * is not checked.
     */
    private static final Pattern GOODS_CODE = Pattern.compile("/goods/(\\w+)$");

    private SurfaceView previewView;
    private ViewfinderView viewfinderView;
    /**
     * True while the preview surface exists. It stops onResume and surfaceCreated from both
     * opening the camera.
     */
    private boolean hasSurface;
    /**
     * One reader serves every frame, and it is reset after each decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_capture_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        previewView = findViewById(R.id.preview_view);
        viewfinderView = findViewById(R.id.viewfinder_view);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // The viewfinder receives the points the reader finds, so it can draw them over the
        // preview.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultCallback(viewfinderView));
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = previewView.getHolder();
        if (hasSurface) {
            startCamera(holder);
        } else {
            // setPreviewDisplay needs a created surface, so the camera start waits for
            // surfaceCreated.
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopPreview also clears any pending one-shot callback before the camera is released.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
    }

    private void startCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            ToastUtils.showLong("无法打开相机");
            return;
        }
        CameraManager.get().startPreview();
        // Starts the decode loop. Each frame callback either handles a result or asks for the next
        // frame.
        CameraManager.get().requestPreviewFrame(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume waits for a new surface.
        hasSurface = false;
    }

    /**
     * Decodes one frame; without a code in it the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Result result = null;
        try {
            // decodeWithState reuses the hints set once in initData instead of setting them again
            // for each call.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(CameraManager.get().buildLuminanceSource(data, camera))));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result == null) {
            // No code was found, so one more frame is asked for. The callback is one-shot, so
            // scanning would stop without this request.
            CameraManager.get().requestPreviewFrame(this);
        } else {
            handleResult(result.getText());
        }
    }

    private void handleResult(String text) {
        Matcher goods = GOODS_CODE.matcher(text);
        // The goods check comes first, so a goods address that also starts with http or https
        // opens the goods, not a web page.
        if (goods.find()) {
            GoodsDetailsActivity.start(this, goods.group(1));
            finish();
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            WebViewActivity.startWithoutShare(this, text);
            finish();
        } else {
            // Other text keeps the user on this screen: it is shown in a toast and scanning goes
            // on with the next frame.
            ToastUtils.showLong(text);
            CameraManager.get().requestPreviewFrame(this);
        }
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View v) {
    }
}
