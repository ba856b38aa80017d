/*
 * RecyclerView holder base with typed child lookup, resource helpers that use the item view's
 * context, an onBind hook that adapters call with the position, and a listener slot through which
 * subclasses report item actions.
 */
package com.calverex.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
	private SparseArray<View> views;
	public Context context;
	protected OnItemActionListener listener;

	public BaseViewHolder(View v) {
		super(v);
		views = new SparseArray<>();
		context = this.itemView.getContext();
	}

	/**
	 * The cast is unchecked. Asking for the wrong view type fails with ClassCastException where
	 * the result is assigned, not here.
	 */
	public final <T extends View> T findView(int resId) {
		View childView = views.get(resId);
		if (childView == null) {
			childView = itemView.findViewById(resId);
		}
		return (T) childView;
	}

	/**
	 * Binds the item at the given position.
	 *
	 * @param position
	 */
	public void onBind(int position) {

	}

	public final int getColorRes(int id) {
		return context.getResources().getColor(id);
	}

	public final String getStringRes(int id) {
		return context.getResources().getString(id);
	}

	public final void setListener(OnItemActionListener listener) {
		this.listener = listener;
	}
}
