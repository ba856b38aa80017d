/*
 * Builds the review form for a list of purchased items. Each row holds a star rating, a comment
 * box, an anonymous toggle and a nested grid of up to three uploaded photos. Row edits go straight
 * back to the row's EvaluateBean through three helper listeners (rating, text, anonymous), each
 * holding the row holder and this adapter. Uploads enter through addUpload, which appends to the
 * bean's uploads and paths lists together, and leave through a photo tile's delete button, which
 * removes the same index from both. Holders register in viewHolders, which addUpload and photo
 * deletion use to reach a row's counter.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.RatingBarView;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.EvaluateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论Adapter
 */

public final class EvaluateAdapter extends BaseListAdapter<EvaluateBean> {

    /**
     * Each holder registers itself here on creation. addUpload finds the holder whose current
     * adapter position matches; photo removal indexes this list by adapter position, which assumes
     * creation order matches list position.
     */
    private List<EvaluateViewHolder> viewHolders;

    /**
     * Linear scan over every created holder; returns null when no holder currently sits at the
     * position, for example when that row is off screen or not yet laid out.
     */
    private EvaluateViewHolder findHolder(int position) {
        for (EvaluateViewHolder holder : viewHolders) {
            if (holder.getAdapterPosition() == position) {
                return holder;
            }
        }
        return null;
    }

    /**
     * The holder list must exist before any holder is created, because each holder constructor
     * adds itself to it.
     */
    public EvaluateAdapter(Context context) {
        super(context);
        viewHolders = new ArrayList<>();
    }

    /**
     * There is a single view type: every row is a review holder.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateViewHolder(inflater.inflate(R.layout.order_evaluate_item_holder, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EvaluateViewHolder viewHolder = (EvaluateViewHolder) holder;
        viewHolder.onBind(position);
    }

    /**
     * 添加一张已上传的图片
     * @param uploadBean UploadBean
     * @param position int
     */
    public void addUpload(UploadBean uploadBean, int position) {
        // Adds both the uploaded URL and the local path so the two lists stay index-aligned for
        // removal. A row that is not on screen picks up the change when it is next bound.
        List<String> uploads = items.get(position).getUploads();
        List<String> urlList = items.get(position).getPaths();
        uploads.add(uploadBean.getUrl());
        urlList.add(uploadBean.getPath());
        // Only a row found on screen is refreshed directly; with 2 uploads after the add, its
        // counter reads "2/3".
        EvaluateViewHolder holder = findHolder(position);
        if (holder != null) {
            holder.photoAdapter.notifyDataSetChanged();
            holder.countText.setText(uploads.size() + "/3");
        }
    }

    /**
     * Holder for one review row. Its constructor wires all listeners once, and onBind only
     * refreshes the image, photo grid, counter and anonymous toggle.
     */
    public final class EvaluateViewHolder extends BaseViewHolder {

        public View itemView;
        public ImageView imageView;
        public TextView gradeText;
        public RatingBarView scoreBar;
        public TextView evaluateText;
        public EditText contentEdit;
        public TextView hintText;
        public RecyclerView photoList;
        public TextView countText;
        public View line;
        public TextView selectText;

        /**
         * Each row holder has its own photo adapter, so after binding each grid shows its own
         * bean's uploads.
         */
        public final EvaluatePhotoAdapter photoAdapter;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Holders register in creation order and are never removed from the list.
            viewHolders.add(this);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            gradeText = (TextView) itemView.findViewById(R.id.grade);
            scoreBar = (RatingBarView) itemView.findViewById(R.id.score_bar);
            evaluateText = (TextView) itemView.findViewById(R.id.tv_evaluate);
            contentEdit = (EditText) itemView.findViewById(R.id.et_evaluate);
            hintText = (TextView) itemView.findViewById(R.id.tv_hint);
            photoList = (RecyclerView) itemView.findViewById(R.id.rv_photo);
            countText = (TextView) itemView.findViewById(R.id.tv_picture_count);
            line = itemView.findViewById(R.id.line1);
            selectText = (TextView) itemView.findViewById(R.id.tv_select);

            photoList.setNestedScrollingEnabled(false);
            // Three columns, matching the three-photo limit.
            photoList.setLayoutManager(new GridLayoutManager(context, 3));
            photoAdapter = new EvaluatePhotoAdapter(context);
            photoList.setAdapter(photoAdapter);
            // Passes the outer listener as it is at construction; the photo tiles report through
            // it.
            photoAdapter.setListener(EvaluateAdapter.this.listener);

            scoreBar.setClickable(true);

            selectText.setOnClickListener(new AnonymousClickListener(this, EvaluateAdapter.this));

            //默认是 最好评分
            scoreBar.setStar(3, false);
            // The label matches the three-star default; RatingChangeListener later changes the
            // label and stars together.
            evaluateText.setText("好评");

            scoreBar.setOnRatingListener(new RatingChangeListener(this, EvaluateAdapter.this));

            // Starts the hint at the full 200 before any text is typed.
            updateWordCount(0);
            contentEdit.addTextChangedListener(new CommentTextWatcher(this, EvaluateAdapter.this));
        }

        /**
         * Builds the remaining-character hint from a fixed limit of 200: length 15 gives "还可以输入
         * 185 字".
         */
        final void updateWordCount(int length) {
            SpannableStringBuilder builder =
                    new SpannableStringBuilder("还可以输入 " + (200 - length) + " 字");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources()
                    .getColor(R.color.del));
            // The span runs from index 6, just after the leading phrase and its space, to two
            // characters before the end, so only the number is coloured; a negative count such as
            // "-5" is coloured the same way.
            builder.setSpan(foregroundColorSpan, 6, builder.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText.setText(builder);
        }

        @Override public void onBind(int i) {
            EvaluateBean bean = items.get(i);
            //加载图片
            ImageLoader.getInstance().loadImageNoFit(bean.getImg() + "!360px", imageView);
            // The counter shows uploads out of three, for example "1/3".
            countText.setText(bean.getUploads().size() + "/3");
            photoAdapter.setItems(bean.getUploads());

            // Binding sets the toggle to match the row's anonymous flag; the rank keeps the
            // user's choice (an unrated item is sent as "3").
            selectText.setSelected("1".equals(bean.getAnonymous()));
        }

        /**
         * Grid adapter for one row's photos: it shows each photo plus one trailing add tile while
         * fewer than three are present.
         */
        public final class EvaluatePhotoAdapter extends BaseListAdapter<String> {

            public EvaluatePhotoAdapter(Context context) {
                super(context);
            }

            /**
             * Type 0 is the add tile and type 1 is a photo. With 2 photos, positions 0 and 1 are
             * type 1 and position 2 is type 0; with 3 photos every position is type 1; an empty or
             * null list gives one type 0 tile.
             */
            @Override public int getItemViewType(int position) {
                return items == null
                        || items.size() == 0
                        || (items.size() < 3 && position == items.size()) ? 0 : 1;
            }

            /**
             * The extra slot is the add tile, so 0, 1 or 2 photos give 1, 2 or 3 items, and 3
             * photos give 3.
             */
            @Override public int getItemCount() {

                if (items == null) {
                    return 1;
                }
                return items.size() < 3 ? items.size() + 1 : items.size();
            }

            /**
             * Both tile kinds inflate the same layout and differ only in how their holders set it
             * up.
             */
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                return viewType == 1 ? new PhotoViewHolder(inflater.inflate(R.layout.order_photo_item_layout, parent,
                        false))
                        : new AddPhotoViewHolder(inflater.inflate(R.layout.order_photo_item_layout, parent, false));
            }

            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                baseViewHolder.onBind(position);
            }

            public final class AddPhotoViewHolder extends BaseViewHolder implements View.OnClickListener {

                public View itemView;
                public ImageView imageView;
                public ImageView deleteView;

                public AddPhotoViewHolder(View itemView) {
                    super(itemView);
                    this.itemView = itemView;

                    imageView = (ImageView) itemView.findViewById(R.id.iv);
                    deleteView = (ImageView) itemView.findViewById(R.id.iv_del);

                    // The add tile never shows a delete icon; only its image is clickable.
                    deleteView.setVisibility(View.GONE);
                    imageView.setOnClickListener(this);
                }

                @Override public void onBind(int position) {
                    RecyclerView.LayoutParams paras = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    // Tiles are square, each side a third of the screen width minus 85dp: with a
                    // 1080px screen and 85dp at density 3 being 255px, the side is (1080 - 255) /
                    // 3 = 275px.
                    paras.width = (App.screenWidth - DensityUtils.dp2px(context, 85.0F)) / 3;
                    paras.height = paras.width;
                    imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_add_picture));
                }

                @Override public void onClick(View v) {
                    if (EvaluateAdapter.this.listener != null) {
                        // Reports the clicked view's id and the outer review row's position, not
                        // the tile's own position.
                        EvaluateAdapter.this.listener.onItemAction(v.getId(), EvaluateViewHolder.this.getAdapterPosition());
                    }
                }
            }

            /**
             * Tile for one uploaded photo with a delete icon; deletion is the only click it
             * handles.
             */
            public final class PhotoViewHolder extends BaseViewHolder implements View.OnClickListener {

                public View itemView;
                public ImageView imageView;
                public ImageView deleteView;

                public PhotoViewHolder(View itemView) {
                    super(itemView);
                    this.itemView = itemView;
                    imageView = (ImageView) itemView.findViewById(R.id.iv);
                    deleteView = (ImageView) itemView.findViewById(R.id.iv_del);

                    deleteView.setOnClickListener(this);
                }

                @Override public void onBind(int position) {
                    RecyclerView.LayoutParams paras = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    paras.width = (App.screenWidth - DensityUtils.dp2px(context, 85.0F)) / 3;
                    paras.height = paras.width;

                    String imageFilePath = items.get(position);
                    // Tiles load with the "!160px" suffix, while the row's product image uses
                    // "!360px".
                    ImageLoader.getInstance().loadImageNoFit(imageFilePath + "!160px", imageView);
                }

                @Override public void onClick(View v) {
                    // Both positions are read before anything is removed: the outer one picks the
                    // bean and the inner one picks the photo index.
                    int evaluateViewHolderPosition = EvaluateViewHolder.this.getAdapterPosition();
                    int photoViewHolderPos = getAdapterPosition();
                    //从evaluate bean中移除图片的两个地址
                    EvaluateBean bean = EvaluateAdapter.this.items.get(evaluateViewHolderPosition);
                    // The upload and the path at the same index are removed together, keeping the
                    // pairing that addUpload built.
                    bean.getUploads().remove(photoViewHolderPos);
                    bean.getPaths().remove(photoViewHolderPos);

                    // notifyItemRemoved takes out the single tile without rebinding the whole
                    // grid.
                    notifyItemRemoved(photoViewHolderPos);
                    // The counter is reached through viewHolders by the outer row's position and
                    // shows this photo adapter's item count out of three.
                    viewHolders.get(evaluateViewHolderPosition).countText.setText(items.size() + "/3");
                }
            }
        }
    }
}
