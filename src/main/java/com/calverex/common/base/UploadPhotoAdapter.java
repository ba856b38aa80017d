/*
 * Adapter for a grid of uploaded photos capped at maxCount, three by default, with a trailing
 * add-photo cell while the list is below the cap. Type 1 rows use PhotoHolder, which shows a
 * thumbnail with a delete button, and type 0 rows use AddPhotoHolder. Both holders size themselves
 * square and report clicks to the shared listener. A delete click also removes the photo from the
 * list here before the listener hears of it.
 */
package com.calverex.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calverex.common.R;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ImageLoader;

import java.util.ArrayList;

public final class UploadPhotoAdapter extends BaseListAdapter<UploadBean> {

    private int maxCount;

    public UploadPhotoAdapter(Context context){
        this(context, 3);
    }

    public UploadPhotoAdapter(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount;
    }

    @Override
    public final int getItemViewType(int position) {
        if (items != null && items.size() !=0){
            // The add cell sits just past the last photo: with maxCount 3 and 2 photos, position 2
            // is type 0.
            if (items.size() < maxCount && position == items.size()){
                return 0;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public final int getItemCount() {
        // Null items still leave one add cell; at or above maxCount there is no add cell, so 3
        // photos with maxCount 3 give a count of 3.
        if (items != null){
            if (items.size() < maxCount){
                return items.size() + 1;
            }

            return items.size();
        }

        return 1;
    }

    @Override
    public final void addItem(UploadBean uploadBean) {
        // Appends without checking maxCount and refreshes all rows, because the add cell may
        // vanish or the list may have been empty.
        if (items == null){
            items = new ArrayList<>();
        }

        items.add(uploadBean);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types inflate the same layout; only the holder class differs.
        return viewType == 1 ? new PhotoHolder(inflater.inflate(R.layout.order_photo_item_layout, parent, false)) : new AddPhotoHolder(inflater.inflate(R.layout.order_photo_item_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder)holder).onBind(position);
    }


    public final class AddPhotoHolder extends BaseViewHolder implements View.OnClickListener {
        public ImageView image;
        public ImageView deleteButton;
        public View itemView;
        public AddPhotoHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            image = (ImageView)itemView.findViewById(R.id.iv);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_del);
            // The add cell has nothing to delete, so its delete icon is hidden.
            deleteButton.setVisibility(View.GONE);

            image.setOnClickListener(this);
        }

        @Override
        public final void onBind(int position) {
            // Cells are square at a third of the screen width minus 85dp: with a 1080 px screen
            // and 255 px from dp2px, w is 275.
            int w = (App.screenWidth - DensityUtils.dp2px(context, 85.0F)) / 3;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = w;
            params.height = w;

            image.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_add_picture));
        }

        @Override
        public final void onClick(View v) {
            if (UploadPhotoAdapter.this.listener != null){
                // The data passed is the image view's id boxed as an Integer, whereas PhotoHolder
                // passes the View itself.
                UploadPhotoAdapter.this.listener.onItemAction(v.getId(), getAdapterPosition());
            }
        }
    }

    public final class PhotoHolder extends BaseViewHolder implements View.OnClickListener {
        public ImageView image;
        public ImageView deleteButton;
        public View itemView;
        public PhotoHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            image = (ImageView)itemView.findViewById(R.id.iv);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_del);

            deleteButton.setOnClickListener(this);
        }

        @Override
        public final void onBind(int position) {
            int w = (App.screenWidth - DensityUtils.dp2px(context, 85.0F)) / 3;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = w;
            params.height = w;

            // Only type 1 rows reach this holder, and they exist only at indexes below
            // items.size(), so the lookup stays in range.
            String imgUrl = items.get(position).getUrl();
            ImageLoader.getInstance().loadImageNoFit(imgUrl + "!160px", image);
        }

        @Override
        public final void onClick(View v) {
            int position = getAdapterPosition();
            // A holder not yet laid out or already removed reports a negative position, so the
            // click is ignored.
            if (position < 0) {
                return;
            }
            if (v.getId() == R.id.iv_del){
                // Only the delete button registers this handler, so the photo is removed and all
                // rows refresh, which also brings back the add cell.
                items.remove(position);
                notifyDataSetChanged();
            }
            if (UploadPhotoAdapter.this.listener != null){
                // The listener gets the position the photo had before its removal.
                UploadPhotoAdapter.this.listener.onItemAction(v, position);
            }
        }
    }
}
