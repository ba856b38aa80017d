/*
 * Binds one product review into a list row: avatar, nickname, a star rating with a label and icon
 * picked by rank, text, time, spec and a grid of review images. The image grid's layout manager
 * and adapter are built once per holder and refilled on every bind.
 */
package com.calverex.goodsmodule.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.GoodsEvaluateBean;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.RatingBarView;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.ImageAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EvaluateHolder extends BaseViewHolder {

    private CircleImageView avatarView;
    private TextView nameView;
    private TextView stateView;
    private RatingBarView scoreBar;
    private TextView timeView;
    private TextView contentView;
    private RecyclerView imageList;

    private final GridLayoutManager imageLayoutManager;
    private final ImageAdapter imageAdapter;
    private Activity activity;
    /**
     * Kept across binds. A rank other than 1, 2 or 3 reuses the drawable from the previous bind,
     * or null on the first bind.
     */
    private Drawable starDrawable;
    private final TextView specView;

    public EvaluateHolder(View itemView) {
        super(itemView);
        avatarView = findView(R.id.iv);
        nameView = findView(R.id.tv_name);
        stateView = findView(R.id.tv_state);
        scoreBar = findView(R.id.score_bar);
        timeView = findView(R.id.tv_time);
        contentView = findView(R.id.tv_content);
        imageList = findView(R.id.rv_img);
        specView = findView(R.id.tv_spec);

        // Three review images per grid row.
        imageLayoutManager = new GridLayoutManager(context, 3);
        imageList.setLayoutManager(imageLayoutManager);
        imageAdapter = new ImageAdapter(context);
        imageList.setAdapter(imageAdapter);

    }

    public void bind(GoodsEvaluateBean.ListBean bean) {
        // Only an empty string selects the placeholder. Any other value, null included, goes to
        // the loader with the size suffix appended.
        if ("".equals(bean.getAvatar())){
            avatarView.setImageDrawable(context.getResources().getDrawable(R.mipmap.mine_photo));
        }else {
            ImageLoader.getInstance().loadImageNoFit(bean.getAvatar() + "!160px",avatarView);
        }
        nameView.setText(bean.getNickname());
        int rank = bean.getRank();
        scoreBar.setStarCount(rank);
        // Ranks 2 and 3 share the praise icon and differ only in label. For other ranks, the label
        // text from a previous bind stays unchanged.
        switch (rank) {
            case 1:
                stateView.setText("差评");
                starDrawable = context.getResources().getDrawable(R.mipmap.icon_details_difference);
                break;
            case 2:
                stateView.setText("中评");
                starDrawable = (context.getResources().getDrawable(R.mipmap.icon_details_praise));
                break;
            case 3:
                stateView.setText("好评");
                starDrawable = context.getResources().getDrawable(R.mipmap.icon_details_praise);
                break;
        }
        scoreBar.setStarFillDrawable(starDrawable);
        scoreBar.setStar(rank, false);

        // Null and empty content both show the same fixed placeholder message.
        if (bean.getContent() == null || "".equals(bean.getContent())) {
            contentView.setText("此用户暂未填写评论!");
        } else {
            contentView.setText(bean.getContent());
        }
        timeView.setText(bean.getCreatedAt());


        specView.setText("已选:" + bean.getSpec());
        // Clearing before appending keeps a recycled row from also showing the images of its
        // previous review.
        imageAdapter.clearItems();
        imageAdapter.appendItems(bean.getImages());
    }
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
