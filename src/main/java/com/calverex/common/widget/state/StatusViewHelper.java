/*
 * Switches a content view between loading, error and content states by wrapping it in a
 * ViewSwapper that shows one view at a time. Error and loading views are inflated on first use,
 * from the shared Config layout when one is set or from built-in layouts otherwise, and then
 * reused. Taps on the error view reach the RetryListener.
 */
package com.calverex.common.widget.state;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.calverex.common.R;

/**
 * 状态帮助类
 */
public final class StatusViewHelper implements View.OnClickListener {
    /**
     * 替换视图
     */
    private ViewSwapper swapper;
    /**
     * 加载错误
     */
    private View errorView;
    /**
     * 加载中
     */
    private View loadingView;
    /**
     * 默认配置
     */
    private static volatile Config defaultConfig = new Config();
    /**
     * 重试回调
     */
    private RetryListener retryListener;
    /**
     * 状态帮助类构造器
     */
    public StatusViewHelper(@NonNull View view) {
        // ViewSwapper moves the view into a new RelativeLayout at the same position in its parent
        // when it has one.
        this(new ViewSwapper(view));
    }

    private StatusViewHelper(@Nullable ViewSwapper fSwapper) {
        swapper = fSwapper;
    }

    /**
     * show the error view
     */
    public final void showError() {
        if (errorView == null) {
            // A layout id of 0, the Config default, means none was set, so the built-in load_error
            // layout is used.
            if (defaultConfig.errorLayout == 0) {
                errorView = swapper.inflate(R.layout.load_error);
            } else {
                errorView = swapper.inflate(defaultConfig.errorLayout);
            }
            errorView.setTag(errorView.getClass().getName());
        }
        // The listener is reattached on every call; if the layout lacks load_error_id_btn, the
        // whole error view becomes the retry target.
        if (errorView.findViewById(R.id.load_error_id_btn) != null) {
            errorView.findViewById(R.id.load_error_id_btn).setOnClickListener(this);
        } else {
            errorView.setOnClickListener(this);
        }
        swapper.showView(errorView);
    }

    /**
     * show the loadingView
     * when loading
     */
    public final void showLoading() {
        if (loadingView == null) {
            if (defaultConfig.loadingLayout == 0) {
                loadingView = swapper.inflate(R.layout.loading);
                // Both branches require an ImageView with id iv_load in the layout, and both set
                // the loading_anim frame animation whatever the custom layout is.
                ImageView imageView = (ImageView) loadingView.findViewById(R.id.iv_load);
                imageView.setImageResource(R.drawable.loading_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.start();
            } else {
                loadingView = swapper.inflate(defaultConfig.loadingLayout);
                ImageView imageView = (ImageView) loadingView.findViewById(R.id.iv_load);
                imageView.setImageResource(R.drawable.loading_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.start();
            }
            loadingView.setTag(loadingView.getClass().getName());
        }
        swapper.showView(loadingView);
    }

    /**
     * show the content when success
     */
    public final void showContent() {
        // Shows the originally wrapped view again.
        swapper.showContent();
    }

    /**
     * @param listener install retry listener
     */
    public final void setRetryListener(@NonNull RetryListener listener) {
        retryListener = listener;
    }

    /**
     * @return defaultConfig
     */
    public static Config getDefaultConfig() {
        // Returns the mutable shared instance, so its setters change the layouts for every helper
        // that has not yet inflated its views.
        return defaultConfig;
    }

    @Override
    public final void onClick(View v) {
        // A click with no RetryListener set does nothing.
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }
    /**
     * 内部类
     */
    public static final class Config {
        /**
         * 加载错误框
         */
        int errorLayout;
        /**
         * 加载框
         */
        int loadingLayout;
        /**
         * 加载为空
         */
        int emptyLayout;
        /**
         * With this constructor private, outside code reaches Config only through the default
         * instance returned by getDefaultConfig.
         */
        private Config() {

        }

        public final Config setLoadingLayout(int loadingLayout) {
            this.loadingLayout = loadingLayout;
            return this;
        }

        public final Config setEmptyLayout(int emptyLayout) {
            this.emptyLayout = emptyLayout;
            return this;
        }

        public final Config setErrorLayout(int errorLayout) {
            this.errorLayout = errorLayout;
            return this;
        }
    }
}
