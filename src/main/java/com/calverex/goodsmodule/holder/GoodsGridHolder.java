/*
 * Shows one home-page section as a grid of images whose column count comes from the section's col
 * value. bindGrid sets the grid layout, paddings and background, then hands the item list to the
 * nested adapter. Each image holder loads its bitmap on the shared thread pool through
 * ImageLoadTask, works out a height that keeps the bitmap's aspect ratio, and posts
 * ImageLayoutTask to the main handler to size and fill the view. The holder's bitmap field and the
 * image view's tag carry state between a background load and later rebinds. Taps go through
 * GridImageClickListener to the listener's onGridItemClick.
 */
package com.calverex.goodsmodule.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.thread.ThreadPool;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.util.List;

public final class GoodsGridHolder extends BaseGoodsHolder {

    public View itemView;
    public RecyclerView recyclerView;

    private final GridImageAdapter imageAdapter;
    final GoodsHomeAdapter.HomeItemListener listener;
    final Object requestTag;

    private GoodsHomeBean.ListBean section;
    /**
     * Full screen width in pixels, which the columns share; read by resizeImage and
     * ImageLayoutTask.
     */
    final int screenWidth = DisplayUtils.getScreenWidth(context);

    public GoodsGridHolder(View itemView, GoodsHomeAdapter.HomeItemListener listener, Object requestTag) {
        super(itemView);
        this.itemView = itemView;
        recyclerView = (RecyclerView) itemView.findViewById(R.id.gird_rv);
        imageAdapter = new GridImageAdapter(context);
        recyclerView.setAdapter(imageAdapter);

        this.listener = listener;
        this.requestTag = requestTag;
    }

    public final void bindGrid(GoodsHomeBean.ListBean section) {
        // A missing or empty background color is replaced with fully transparent white before the
        // section is stored and passed to applyBackground.
        if (section.getBcolor() == null || "".equals(section.getBcolor()))
            section.setBcolor("#00ffffff");
        this.section = section;
        // A new GridLayoutManager is made on every bind, so a recycled holder picks up this
        // section's column count. Integer.valueOf throws NumberFormatException if col is not a
        // number.
        recyclerView.setLayoutManager(new GridLayoutManager(context, Integer.valueOf(section.getCol()).intValue()));
        List<GoodsHomeBean.ListsBean> lists = section.getLists();
        // The adapter keeps the same count because resizeImage and ImageLayoutTask divide the
        // screen width by it. It is set before notifyDataSetChanged so the rebinding cells see the
        // new value.
        imageAdapter.setColumns(Integer.valueOf(section.getCol()).intValue());

        View view = recyclerView;
        // With padding "1" the grid gets a 5dp left inset, plus a 5dp bottom inset when nopadding
        // is "0". Any other padding value removes all insets. Together with each image's 5dp top
        // and right padding in bindImage, this spaces the cells.
        if (section.getPadding().equals("1")) {
            int padding = DensityUtils.dipToPx(context, 5);
            view.setPadding(padding, 0, 0, 0);
            if (section.getNopadding().equals("0"))
                view.setPadding(padding, 0, 0, padding);
        } else {
            view.setPadding(0, 0, 0, 0);
        }

        applyBackground(section, recyclerView);
        imageAdapter.setItems(lists);
        imageAdapter.notifyDataSetChanged();
    }

    final class GridImageAdapter extends BaseListAdapter<GoodsHomeBean.ListsBean> {

        /**
         * Column count copied from the section; it is the divisor for each cell's width.
         */
        int columns;

        public GridImageAdapter(Context context) {
            super(context);
        }

        // Outer holder, used by the image tasks and click listener.
        GoodsGridHolder getGridHolder() {
            return GoodsGridHolder.this;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.goods_home_grid_img_item_layout, parent, false);
            return new GridImageHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsHomeBean.ListsBean goods = items.get(position);
            ((GridImageHolder) holder).bindImage(goods);
        }

        public final void setColumns(int columns) {
            this.columns = columns;
        }

        public final class GridImageHolder extends BaseGoodsHolder {

            public View itemView;
            public ImageView image;

            Bitmap bitmap;

            public GridImageHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                image = (ImageView) itemView.findViewById(R.id.iv);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            // Enclosing adapter, used by the image tasks and click listener.
            GridImageAdapter getImageAdapter() {
                return GridImageAdapter.this;
            }

            public final void bindImage(GoodsHomeBean.ListsBean bean) {
                View view = image;
                // Reads the outer holder's current section, so cell padding follows the same
                // padding flag as the grid.
                if (section.getPadding().equals("1")) {
                    int padding = DensityUtils.dipToPx(context, 5);
                    view.setPadding(0, padding, padding, 0);
                } else {
                    view.setPadding(0, 0, 0, 0);
                }
                String tag = (String) image.getTag();
                // When a bitmap is already held and the view's tag still equals this item's image
                // address, the held bitmap is only resized and reapplied. Otherwise a fresh
                // background load starts; ImageLoadTask writes the tag once a load succeeds.
                if (bitmap != null && bean.getImg().equals(tag)) {
                    if (!bean.getImg().equals(tag)) {
                        image.setImageDrawable(GridImageAdapter.this.context.getResources().getDrawable(R.drawable.loading));
                        loadImage(bean, image);
                    } else {
                        resizeImage(image);
                    }
                } else {
                    loadImage(bean, image);
                }
                // A new listener is made on each bind and captures this item, so a tap reports the
                // item last bound.
                image.setOnClickListener(new GridImageClickListener(this, bean));
            }

            private void loadImage(final GoodsHomeBean.ListsBean bean, final ImageView image) {
                // The load runs on the pool because ImageLoadTask fetches the image synchronously.
                ThreadPool.getInstance().execute(new ImageLoadTask(this, bean, image));
            }

            /**
             * Requires bitmap to be set. Example: a 1080 px screen and 3 columns give a cell width
             * of 360 (integer division before the float store). A 720×480 bitmap has ratio 1.5, so
             * the height is 240. The layout change is posted to the main handler because this
             * method also runs on the pool thread.
             */
            void resizeImage(final ImageView image) {
                float ration = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                float temp = screenWidth / columns;
                float height = temp / ration;
                App.mainHandler.post(new ImageLayoutTask(this, image, height));
            }

        }

    }

}
