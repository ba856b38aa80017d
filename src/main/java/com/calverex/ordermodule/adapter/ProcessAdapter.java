/*
 * Draws after-sale progress as a sequence of steps, one row per ProcessBean. currentPosition
 * splits the rows into completed steps, the current step and steps not yet reached. Each group
 * gets a different set of enabled flags on its icon, description and left and right status views.
 * The first row hides its left status view and the last row hides its right one.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.ProcessBean;

/**
 * 售后进度Adapter
 */

public final class ProcessAdapter extends BaseListAdapter<ProcessBean> {

    /**
     * Index of the current step, fixed at construction; there is no setter, so it stays the same
     * for the adapter's lifetime.
     */
    private int currentPosition;

    /**
     * 构造函数
     * @param context Context
     * @param currentPosition 售后进度
     */
    public ProcessAdapter(Context context, int currentPosition) {
        super(context);
        this.currentPosition = currentPosition;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProcessViewHolder(inflater.inflate(R.layout.order_after_sale_status_item, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProcessViewHolder) {
            ((ProcessViewHolder) holder).onBind(position);
        }
    }

    private final class ProcessViewHolder extends BaseViewHolder {

        private ImageView iconView;
        private TextView descText;
        private TextView leftStatusText;
        private TextView rightStatusText;
        private TextView timeText;

        private ProcessBean process;

        /**
         * 构造函数
         * @param itemView View
         */
        public ProcessViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) findView(R.id.iv);
            descText = (TextView) itemView.findViewById(R.id.tv_status);
            leftStatusText = (TextView) itemView.findViewById(R.id.left_status);
            rightStatusText = (TextView) itemView.findViewById(R.id.right_status);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }

        @Override public void onBind(int position) {
            process = items.get(position);
            descText.setText(process.getDesc());
            timeText.setText(process.getTime());

            // Position 0 has no earlier step, so its left view is made invisible rather than gone,
            // which keeps its space in the row.
            if (position == 0) {
                //起始位置，左侧隐藏
                leftStatusText.setVisibility(View.INVISIBLE);
            } else {
                leftStatusText.setVisibility(View.VISIBLE);
            }

            // With currentPosition 2 and four steps, rows 0 and 1 disable all four views, row 2
            // disables all but the right status, and row 3 enables all of them.
            if (position < currentPosition) {
                //已完成的
                iconView.setEnabled(false);
                descText.setEnabled(false);
                leftStatusText.setEnabled(false);
                rightStatusText.setEnabled(false);
            } else if (position == currentPosition) {
                //当前的
                iconView.setEnabled(false);
                descText.setEnabled(false);
                leftStatusText.setEnabled(false);
                // Only the right status differs from a completed step.
                rightStatusText.setEnabled(true);
            } else {
                //未到的
                iconView.setEnabled(true);
                descText.setEnabled(true);
                leftStatusText.setEnabled(true);
                rightStatusText.setEnabled(true);
            }

            // getItemCount() - 1 is the last step, which hides its right view; every visibility
            // and enabled flag is set on each bind because rows are recycled.
            if (position == getItemCount() - 1) {
                rightStatusText.setVisibility(View.INVISIBLE);
            } else {
                rightStatusText.setVisibility(View.VISIBLE);
            }
        }
    }
}
