/*
 * Frame layout that hosts a ViewPager built in code and, when showIndicator is set, a
 * bottom-centred row of dot ImageViews. setViewList or setViewUrlList wraps the pages in a
 * BannerPagerAdapter and installs it through setAdapter, after which DataChangeObserver and
 * BannerPageListener keep the dots in step with the page. Auto-play runs on AutoPlayHandler
 * messages with what 1000 on the main looper: started when the window becomes visible, stopped
 * when it is hidden or the view detaches, and paused by BannerTouchListener during touches.
 */
package com.calverex.common.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.calverex.common.R;
import com.calverex.common.util.ImageLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于展示一组View的轮播控件。
 */
public class BannerView extends FrameLayout{
    private LinearLayout indicatorLayout = null;
    private ViewPager viewPager = null;
    /**
     * Number of content pages, set only when a non-empty list is given; updateIndicator uses it as
     * the dot count and as the modulus that maps a pager position to a dot.
     */
    private int pageCount;
    AutoPlayHandler autoPlayHandler = null;
    boolean showIndicator; // 控制是否显示指示器
    /**
     * Passed to BannerPagerAdapter as its loop flag, where true makes the page count the real list
     * size.
     */
    private boolean limited;//为true时页面数量有限，不做无限轮播
    private List<View> viewList;

    private DataSetObserver dataObserver = new DataChangeObserver(this);

    /**
     * Built without attributes, showIndicator stays false, so this banner gets no indicator
     * layout.
     */
    public BannerView(Context context) {
        super(context);
        initViews();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes must be read before initViews, because initViews checks showIndicator to
        // decide whether to create the indicator layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        showIndicator = ta.getBoolean(R.styleable.BannerView_showIndicator, true);
        limited = ta.getBoolean(R.styleable.BannerView_limited, false);
        ta.recycle();
        initViews();
    }

    //设置自动播放功能
    private void setAutoPlayEnabled(boolean enabled) {
        if (enabled) {
            if (null == autoPlayHandler) {
                autoPlayHandler = new AutoPlayHandler(this);
            }
            autoPlayHandler.sendEmptyMessageDelayed(1000, loopIntervalMs);
        } else {
            // The handler is dropped only when a message was pending; otherwise it is kept and
            // reused by the next enable.
            if ((null != autoPlayHandler) && autoPlayHandler.hasMessages(1000)) {
                autoPlayHandler.removeMessages(1000);
                autoPlayHandler = null;
            }
        }
    }

    //由代码创建viewPager
    private void initViews() {
        /** 轮播功能主要由内部的ViewPager实现 */
        viewPager = new ViewPager(getContext());
    //设置Viewpager滑动时间
        try {
            // Swaps ViewPager's private mScroller field for a FixedDurationScroller so that page
            // changes take 250 ms; if the field is missing or inaccessible, the stack trace is
            // printed and the default scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedDurationScroller mScroller = new FixedDurationScroller(viewPager.getContext(), new AccelerateInterpolator());
            mScroller.setShortDuration();
            mField.set(viewPager, mScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        LayoutParams params_vpager = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        viewPager.setLayoutParams(params_vpager);
        viewPager.addOnPageChangeListener(new BannerPageListener(this));
        viewPager.setOnTouchListener(new BannerTouchListener(this));
        addView(viewPager);
        /** 视图内下方有一个轮播指示器横向线性布局控件 */
        if (showIndicator) {
            indicatorLayout = new LinearLayout(getContext());
            indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams params_linear = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params_linear.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params_linear.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_9dp);
            indicatorLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.dimen_9dp), 0, 0, 0);
            indicatorLayout.setLayoutParams(params_linear);
            addView(indicatorLayout);
        }
    }
    public void setAdapter(PagerAdapter adapter){
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(dataObserver);
        if (showIndicator){
            updateIndicator();
        }
    }
    //显示小圆点
    final void updateIndicator(){
        // Returns early until a non-empty view list is set, which also ensures that pageCount is
        // non-zero for the modulo below.
        if (null != viewList && viewList.size() != 0){
            //若count有变化。则在此重新生成indicator
            if (indicatorLayout.getChildCount() != pageCount){
                //重新生成indicator
                //若indicator少于页数，则添加offset个数量的indicatorView
                int offset = indicatorLayout.getChildCount() - pageCount;
                // Example: 5 dots for 3 pages gives an offset of 2, so the first two dots are
                // removed; 1 dot for 4 pages gives -3, so three are added.
                boolean add = offset < 0;
                offset = Math.abs(offset);
                for (int i = 0; i < offset; i++){
                    if (add) {
                        ImageView imageView = new ImageView(getContext());
                        LinearLayout.LayoutParams params_image = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params_image.gravity = Gravity.CENTER_VERTICAL;
                        params_image.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_9dp);
                        imageView.setLayoutParams(params_image);
                        imageView.setBackgroundResource(R.mipmap.banner_indicator_nor);
                        indicatorLayout.addView(imageView);
                    } else {
                        //若indicator多于页数，则删除掉offset个数量的indicatorView
                        indicatorLayout.removeViewAt(0);
                    }
                }
            }
            //开始更新indicatorLayout中的view的Drawable
            int selected = viewPager.getCurrentItem();
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                // In looping mode the pager position runs far past pageCount, so it is reduced
                // modulo pageCount: position 7 with 3 pages lights dot 1 and resets every other
                // dot.
                if (i == selected % pageCount){
                    indicatorLayout.getChildAt(i).setBackgroundResource(R.mipmap.banner_indicator_sel);
                } else {
                    indicatorLayout.getChildAt(i).setBackgroundResource(R.mipmap.banner_indicator_nor);
                }
            }
        }
    }

    //设置要显示的内容
    public void setViewList(List<View> list){
        // A null or empty list is stored but builds no adapter, so the previous adapter and
        // pageCount remain.
        viewList = list;
        if (null != viewList && viewList.size() != 0){
            pageCount = viewList.size();
            BannerPagerAdapter adapter = new BannerPagerAdapter(viewList, limited);
            setAdapter(adapter);
        }
    }
    //用于显示网络图片的集合
    public void setViewUrlList(List<String> urlList){
        viewList = new ArrayList<>();
        if (null != urlList && urlList.size() != 0){
            // Every URL yields a page, even an empty one that gets a blank ImageView, so the dot
            // count matches the URL list.
            pageCount = urlList.size();
            for (String url : urlList){
                ImageView image = new ImageView(getContext());
                ImageLoader.getInstance();
                if (!"".equals(url)) {
                    // fit() makes Picasso wait until the ImageView is measured and then scale the
                    // image to its bounds.
                    Picasso.get().load(url).fit().into(image);
                }
                viewList.add(image);
            }
            BannerPagerAdapter adapter = new BannerPagerAdapter(viewList, limited);
            setAdapter(adapter);
        }
    }

    public void setTransformAnim(boolean enabled){
        if (enabled){
            viewPager.setPageTransformer(true, new RotateTransformer(this));
        }
    }
    /**
     * Static, so setLoopInterval on any banner changes the interval for every BannerView; it is
     * read each time AutoPlayHandler or BannerTouchListener schedules a step.
     */
    static long loopIntervalMs = 5000;
    public void setLoopInterval(long intervalMs){
        BannerView.loopIntervalMs = intervalMs;
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears queued steps so that none fire for a detached view; the next visible window
        // creates a new handler.
        if (null != autoPlayHandler) {
            autoPlayHandler.removeMessages(1000);
            autoPlayHandler = null;
        }
    }
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Follows the window's visibility, so auto-play pauses when the hosting window is hidden,
        // not when only this view is hidden.
        switch (visibility){
            case View.INVISIBLE:
            case View.GONE:
                setAutoPlayEnabled(false);
                break;
            case View.VISIBLE:
                setAutoPlayEnabled(true);
                break;
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * 轮播的时候，使用AutoPlayHandler使其保持轮播状态；
     * 每次轮播都会使其viewPager.setCurrentItem(position+1);
     */
    static final class AutoPlayHandler extends Handler{
        /**
         * Weak, so queued messages do not keep the view alive; once the view is collected the
         * handler stops re-queueing and the loop ends.
         */
        private WeakReference<BannerView> bannerRef = null;

        public AutoPlayHandler(BannerView banner) {
            super(Looper.getMainLooper());
            bannerRef = new WeakReference<>(banner);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != bannerRef){
                BannerView banner = bannerRef.get();
                if (null != banner && null != banner.viewPager
                        && null != banner.viewPager.getAdapter()
                        && banner.viewPager.getAdapter().getCount() > 0){
                    // Wraps to the first item after the last: with 4 pages, item 3 goes to 0; with
                    // an Integer.MAX_VALUE count the wrap is practically never reached.
                    int nextItem = (banner.viewPager.getCurrentItem() + 1) % banner.viewPager.getAdapter().getCount();
                    banner.viewPager.setCurrentItem(nextItem);
                }
                if (null != banner) {
                    // Clearing pending steps before queueing leaves a single message, so the loop
                    // advances once per interval.
                    if (hasMessages(1000)){
                        removeMessages(1000);
                    }
                    sendEmptyMessageDelayed(1000, loopIntervalMs);
                }
            }
        }
    }
}
