/*
 * Handles a cart group's select-all tap: when the adapter has a listener, it sets each item to the
 * opposite of the toggle's current state, reports each item through a new view tagged with it,
 * then refreshes the list and toggle.
 */
package com.calverex.paymodule.adapter;

import android.view.View;

import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.CarBean;

final class SelectAllClickListener implements View.OnClickListener {

    final CarAdapter adapter;

    final CarAdapter.GroupHolder owner;

    SelectAllClickListener(CarAdapter.GroupHolder owner, CarAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (owner.adapter.listener != null) {
            View view = null;
            owner.selectedCount = 0;
            boolean result = owner.selectAll.isSelected();
            for (CarBean.UseBean store : owner.useBeans) {
                view = new View(owner.context);
                view.setId(R.id.iv_sel);
                view.setTag(store);
                // An already selected item is first reported with -1 before its flag changes;
                // every item is then reported with -2.
                if (store.isSel()) {
                    owner.adapter.listener.onItemAction(view, -1);
                }
                store.setSel(!result);
                owner.adapter.listener.onItemAction(view, -2);
            }
            if (owner.itemAdapter != null)
                owner.itemAdapter.notifyDataSetChanged();
            owner.refreshSelectAll();
        }
    }
}
