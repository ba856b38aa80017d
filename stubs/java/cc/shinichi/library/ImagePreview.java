/*
 * Stand-in for ImagePreview of BigImageViewPager (cc.shinichi.library.ImagePreview), which no
 * registry serves. A builder held as one shared instance: set the context, the image URLs and the
 * one to open at, then start() opens view.ImagePreviewActivity, a full-screen pager of zoomable
 * images (an "n/total" indicator, tap to close, fling down to close, a save button). Only the
 * members this app uses are here, plus the getters the preview activity reads.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

public class ImagePreview {

    /** Which size of each image to load; the URL lists given here have one size only. */
    public enum LoadStrategy {
        /** The original on Wi-Fi, the thumbnail otherwise. */
        NetworkAuto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> contextRef;
    private final List<String> imageList = new ArrayList<>();
    private int index;
    private LoadStrategy loadStrategy = LoadStrategy.NetworkAuto;
    private boolean enableClickClose = true;
    private boolean enableDragClose = false;
    private boolean showDownButton = true;
    private boolean showIndicator = true;
    private int errorPlaceHolder;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        contextRef = new WeakReference<>(context);
        return this;
    }

    /** The position opened first. */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList.clear();
        if (imageList != null) {
            this.imageList.addAll(imageList);
        }
        return this;
    }

    /**
     * In this stub the strategy is only stored, and the preview screen never reads it, loading
     * each URL as given. The library instead chooses between original and thumbnail images by it.
     */
    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    /** A tap on the image closes the preview (on by default). */
    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    /** A downward fling closes the preview (off by default). */
    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    /** A button that saves the shown image to the gallery (on by default). */
    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    /** The "n/total" text above the image (on by default). */
    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /** Drawable shown where an image fails to load; 0 for none. */
    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    /** Opens the preview; does nothing without a context or images. */
    public void start() {
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null || imageList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public List<String> getImageList() {
        return imageList;
    }

    /** The position to open, kept within the list. */
    public int getIndex() {
        return Math.max(0, Math.min(index, imageList.size() - 1));
    }

    public LoadStrategy getLoadStrategy() {
        return loadStrategy;
    }

    public boolean isEnableClickClose() {
        return enableClickClose;
    }

    public boolean isEnableDragClose() {
        return enableDragClose;
    }

    public boolean isShowDownButton() {
        return showDownButton;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public int getErrorPlaceHolder() {
        return errorPlaceHolder;
    }
}
