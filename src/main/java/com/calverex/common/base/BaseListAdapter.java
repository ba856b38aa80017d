/*
 * Base RecyclerView adapter that keeps a caller-supplied item list and a shared
 * OnItemActionListener for subclasses, which create and bind their own holders. Items can be
 * replaced without notice, appended or added one at a time with a matching change notice, or
 * cleared. When the list is null or empty, getItemCount falls back to getEmptyCount and
 * getItemViewType returns 0, so subclasses can show placeholder rows.
 */
package com.calverex.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {

    protected final LayoutInflater inflater;
    /**
     * Shared with subclasses and holders; setItems and setData keep the caller's list itself, so
     * later edits to that list show up here.
     */
    public List<T> items;
    public OnItemActionListener listener;
    protected final Context context;


    public BaseListAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list without notifying the adapter, so a notify call is needed afterwards to
     * refresh the view.
     */
    public void setItems(List<T> items){
        this.items = items;
    }

    public void setData(List<T> items){
        setItems(items);
    }

    public void addData(List<T> items){
        appendItems(items);
    }

    public void appendItems(List<T> items){
        // An empty list may be showing placeholder rows, which the new items replace.
        boolean wasEmpty = this.items == null || this.items.isEmpty();
        if (this.items == null){
            // The argument list itself becomes the backing list, so items.size() below still
            // equals the number of rows just added.
            this.items = items;
        }else {
            this.items.addAll(items);
        }

        // 局部更新
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            // Inserted rows start where the old list ended: with 5 old items and 3 new ones the
            // count is 8, so the range starts at 5 and covers 3 rows.
            notifyItemRangeInserted(getItemCount() - items.size(), items.size());
        }
    }

    public void addItem(T item){
        int startPos = getItemCount();

        // An empty list may have been reporting getEmptyCount placeholder rows, so this branch
        // refreshes everything instead of inserting.
        if (this.items == null || this.items.size() == 0){
            this.items = new ArrayList<>();
            this.items.add(item);
            notifyDataSetChanged();
        }else {
            // Here the list is non-empty, so startPos equals its size and the item goes at the
            // end.
            this.items.add(startPos, item);

            notifyItemRangeInserted(startPos, 1);
        }
    }

    public void clearItems(){
        if(this.items != null){
            this.items.clear();
        }

        notifyDataSetChanged();
    }

    public final List<T> getItems(){
        return this.items;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // With items present the count is their size; otherwise it is getEmptyCount, which is 0
        // unless a subclass overrides it.
        return items != null && items.size() > 0 ? items.size() : getEmptyCount();
    }

    protected int getEmptyCount() {
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 marks real items and type 0 marks the rows counted by getEmptyCount.
        return items != null && items.size() != 0 ? 1 : 0;
    }




    public final void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public final void setOnItemActionListener(OnItemActionListener listener) {
        setListener(listener);
    }

    public final Drawable getDrawable(int id ){
        return context.getResources().getDrawable(id);
    }


}
