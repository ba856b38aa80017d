package com.calverex.goodsmodule.holder;

import android.graphics.Color;
import android.view.View;

import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.thread.ThreadPoolManager;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

/**
 * Base for home holders that draw a background from an image URL or a colour string.
 */
public class BaseGoodsHolder extends BaseViewHolder {
    public BaseGoodsHolder(View itemView) {
        super(itemView);
    }
    protected final void applyBackground(GoodsHomeBean.ListBean bean, View view) {
        applyBackgroundOrColor(bean.getBcolor(), bean.getBimg(), view);
    }

    /**
     * An image takes priority over a colour; with neither, the view falls back to the white
     * resource.
     */
    protected final void applyBackgroundOrColor(String color, String bimg, View view) {
        // The view is tagged with the image it now waits for, so a late download for the item it
        // showed before is dropped.
        view.setTag(bimg);
        if (bimg != null && !"".equals(bimg)) {
            // The image is fetched off the main thread, because Picasso's blocking get may not run
            // on it.
            ThreadPoolManager.getInstance().execute(new BackgroundLoader(this, bimg, view));
        } else if (color != null && !"".equals(color)) {
            view.setBackgroundColor(Color.parseColor(color));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }
}
