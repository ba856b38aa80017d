/*
 * Lists search-history strings from the inherited items list, one label per row. Each SearchHolder
 * wires three listeners when it is built, each holding the holder and this adapter. A long press
 * toggles the close icon when delete mode is on, the close icon removes the entry, and tapping the
 * label reports its position. Delete mode starts off and can only be switched on through
 * enableDeleteMode. The long-press listener reads it at press time.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.goodsmodule.R;

/**
 * 搜索记录
 */

public final class SearchAdapter extends BaseListAdapter<String> {

    //删除模式
    boolean deleteMode = false;

    public SearchAdapter(Context context) {
        super(context);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = new SearchHolder(inflater.inflate(R.layout.goods_search_item, parent, false));
        return holder;
    }

    /**
     * 启用删除模式
     */
    public void enableDeleteMode() {
        this.deleteMode = true;
    }

    /**
     * onCreateViewHolder only builds SearchHolder, so the cast matches every row.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchHolder) holder).onBind(position);
    }

    final class SearchHolder extends BaseViewHolder {

        private TextView labelText;
        /**
         * Left package-visible so SearchLongClickListener can toggle its visibility.
         */
        ImageView closeImage;

        public SearchHolder(View itemView) {
            super(itemView);

            labelText = findView(R.id.tv);
            closeImage = findView(R.id.iv_close);

            // Listeners are attached once per holder and read the position at event time, so a
            // recycled holder acts on the row it currently shows.
            itemView.setOnLongClickListener(new SearchLongClickListener(this, SearchAdapter.this));

            closeImage.setOnClickListener(new SearchDeleteListener(this, SearchAdapter.this));

            labelText.setOnClickListener(new SearchItemClickListener(this, SearchAdapter.this));

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // items.get throws if the list has fewer entries than the reported position.
            String title = items.get(position);
            labelText.setText(title);
        }
    }

}
