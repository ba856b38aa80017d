/*
 * Handles a tap on a category row by finding its index among the adapter's items, indexing the
 * popup's categories with it and storing that category's id on the popup as a string. A category
 * with children gets them shown with this item as parent; a leaf becomes the popup's selected
 * position and item.
 */
package com.calverex.paymodule.popup;

import android.view.View;

import com.calverex.paymodule.data.bean.GoodsFilterBean;

import java.util.List;

final class CategoryClickListener implements View.OnClickListener {

    final CategoryPopup.CategoryAdapter.CategoryItemHolder holder;
    final CategoryPopup.CategoryAdapter                    adapter;

    CategoryClickListener(CategoryPopup.CategoryAdapter.CategoryItemHolder holder, CategoryPopup.CategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        // This index is used to read popup.categories, so both lists must hold the same entries in
        // the same order.
        int position = adapter.items.indexOf(holder.item);

        List<GoodsFilterBean.Child> childs = adapter.popup.categories.get(position)
                .getChilds();

        adapter.popup.categoryId = "" + adapter.popup.categories.get(position).getId();

        if (childs != null && childs.size() > 0) {
            adapter.popup.parentPosition=adapter.popup.childAdapter.getItemCount();
            adapter.popup.showChildren(childs);
            adapter.popup.childAdapter.setParent(holder.item);
            adapter.popup.childAdapter.notifyDataSetChanged();
        } else {
            adapter.popup.selectedPosition=position;
            adapter.notifyDataSetChanged();
            adapter.popup.selectedItem=holder.item;
        }
    }
}
