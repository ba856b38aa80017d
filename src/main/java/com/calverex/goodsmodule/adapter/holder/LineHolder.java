/*
 * Wraps the row view for the base holder and adds no fields or bind logic of its own.
 */
package com.calverex.goodsmodule.adapter.holder;

import android.view.View;

import com.calverex.common.base.BaseViewHolder;

/**
 * Home "line" row: a plain divider with nothing to bind.
 */
public final class LineHolder extends BaseViewHolder {

    public LineHolder(View itemView) {
        super(itemView);
    }
}
