/*
 * Shows a three-picture block, with one picture on the left and two stacked on the right, filled
 * from the first three items of a section. bindPictures loads each item's image with the "!desc"
 * suffix into its slot and registers this holder as the click handler for all three pictures.
 * onClick maps the tapped view id back to an item index and reports that item to the listener's
 * onGridItemClick. The goodsList field links the two methods, so onClick works on the list from
 * the last bind.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;
import android.widget.ImageView;

import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.util.List;

public final class GridPictureHolder extends BaseViewHolder implements View.OnClickListener {

    public View itemView;
    public ImageView leftImage, rightTopImage, rightBottomImage;
    private final GoodsHomeAdapter.HomeItemListener listener;
    private final Object requestTag;
    private List<GoodsHomeBean.ListsBean> goodsList;

    /**
     * requestTag is passed with every image load as the loader's request tag.
     */
    public GridPictureHolder(View itemView, GoodsHomeAdapter.HomeItemListener listener, Object requestTag) {
        super(itemView);
        this.itemView = itemView;
        leftImage = (ImageView) itemView.findViewById(R.id.grid12_left_picture);
        rightTopImage = (ImageView) itemView.findViewById(R.id.right_top_picture);
        rightBottomImage = (ImageView) itemView.findViewById(R.id.right_bottom_picture);
        this.listener = listener;
        this.requestTag = requestTag;
    }

    public final void bindPictures(GoodsHomeBean.ListBean section) {

        goodsList = section.getLists();
        // An empty or null list clears the pictures and returns before anything is loaded; taps
        // on the pictures are then ignored.
        if (goodsList == null || goodsList.size() == 0) {
            leftImage.setImageDrawable(null);
            rightTopImage.setImageDrawable(null);
            rightBottomImage.setImageDrawable(null);
            return;
        }
        // Index 0 fills the left picture, 1 the top right and 2 the bottom right; items beyond the
        // third are skipped.
        for (int i = 0; i < goodsList.size(); i++) {
            switch (i) {
                case 0: {
                    ImageLoader.getInstance().loadImageWithTag(goodsList.get(i).getImg() + "!desc", requestTag, leftImage);
                    break;
                }
                case 1: {
                    ImageLoader.getInstance().loadImageWithTag(goodsList.get(i).getImg() + "!desc", requestTag, rightTopImage);
                    break;
                }
                case 2: {
                    ImageLoader.getInstance().loadImageWithTag(goodsList.get(i).getImg() + "!desc", requestTag, rightBottomImage);
                    break;
                }
                default:
                    break;
            }
        }

        // Listeners are attached even when fewer than three items exist. Clicking a picture with
        // no item behind it is ignored in onClick.
        leftImage.setOnClickListener(this);
        rightTopImage.setOnClickListener(this);
        rightBottomImage.setOnClickListener(this);

    }

    @Override
    public final void onClick(View v) {
        // The size checks make each slot respond only when its item exists. For example, with two
        // items a tap on the bottom-right picture does nothing.
        int id = v.getId();
        if (goodsList == null)
            return;
        if (id == R.id.grid12_left_picture && goodsList.size() > 0) {
            GoodsHomeBean.ListsBean goods = goodsList.get(0);
            listener.onGridItemClick(goods);
        } else if (id == R.id.right_top_picture && goodsList.size() > 1) {
            GoodsHomeBean.ListsBean goods = goodsList.get(1);
            listener.onGridItemClick(goods);
        } else if (id == R.id.right_bottom_picture && goodsList.size() > 2) {
            GoodsHomeBean.ListsBean goods = goodsList.get(2);
            listener.onGridItemClick(goods);
        }
    }

}
