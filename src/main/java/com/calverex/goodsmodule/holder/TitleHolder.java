/*
 * Binds a section title line. It sets the text, a background image or colour, and optional text
 * colour, weight, size and alignment, all read from string fields of the bean, then attaches a
 * click listener for the more action.
 */
package com.calverex.goodsmodule.holder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.util.DensityUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

public final class TitleHolder extends BaseGoodsHolder {
    private final TextView titleView;
    final GoodsHomeAdapter.HomeItemListener listener5;

    public TitleHolder(View itemView, GoodsHomeAdapter.HomeItemListener listener5) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_tv);
        this.listener5 = listener5;
    }

    public void bind(GoodsHomeBean.ListBean bean) {
        titleView.setText(bean.getTitle());
        if (bean.getBcolor() == null || "".equals(bean.getBcolor())) {
            // A missing background colour becomes fully transparent ARGB, stored in the bean. With
            // no image, the colour branch of applyBackgroundOrColor is then always taken, never
            // the white fallback.
            bean.setBcolor("#00FFFFFF");
        }
        applyBackground(bean, titleView);
        // A null or empty colour leaves the current text colour in place.
        if (bean.getColor() != null && !"".equals(bean.getColor())) {
            titleView.setTextColor(Color.parseColor(bean.getColor()));
        }
        // Values outside these cases leave the previous setting in place, which can be left over
        // from an earlier bind of a recycled view. A null value is treated like any unmatched value.
        switch (String.valueOf(bean.getBold())) {
            case "normal": {
                titleView.getPaint().setFakeBoldText(false);
                break;
            }
            case "bold": {
                titleView.getPaint().setFakeBoldText(true);
                break;
            }
        }
        switch (String.valueOf(bean.getSize())) {
            case "mini": {
                // The three sizes are 13, 14 and 17 before DensityUtils converts them for
                // setTextSize.
                titleView.setTextSize(DensityUtils.convertTextSize(context, 13.0F));
                break;
            }
            case "big": {
                titleView.setTextSize(DensityUtils.convertTextSize(context, 17.0F));
                break;
            }
            case "medium": {
                titleView.setTextSize(DensityUtils.convertTextSize(context, 14.0F));
                break;
            }
        }
        switch (String.valueOf(bean.getAlign())) {
            case "left": {
                // Left and right keep vertical centring, while center centres on both axes.
                titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            }
            case "center": {
                titleView.setGravity(Gravity.CENTER);
                break;
            }
            case "right": {
                titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;
            }
        }
        // A new listener is attached on every bind, so a tap always reports the bean from the
        // latest bind.
        titleView.setOnClickListener(new TitleClickListener(this, bean));

    }
}
