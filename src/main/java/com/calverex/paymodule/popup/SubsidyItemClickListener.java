/*
 * Moves SubsidyPopup's single selection to the tapped row: it ticks that row at once, stores its
 * index in selectedIndex and rebinds the previous row so its tick clears. The rebind is skipped
 * when the old index is -1, since no row was selected then.
 */
package com.calverex.paymodule.popup;

import android.view.View;

final class SubsidyItemClickListener implements View.OnClickListener{

    final SubsidyPopup.SubsidyAdapter.SubsidyItemHolder holder;
    final SubsidyPopup.SubsidyAdapter                   adapter;

    SubsidyItemClickListener(SubsidyPopup.SubsidyAdapter.SubsidyItemHolder holder, SubsidyPopup.SubsidyAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        int newPosition = adapter.items.indexOf(holder.item);
        if (adapter.popup.selectedIndex != newPosition) {
            holder.selectIcon.setSelected(true);
            int oldPosition = adapter.popup.selectedIndex;
            adapter.popup.selectedIndex = newPosition;
            if (oldPosition != -1) {
                adapter.notifyItemChanged(oldPosition);
            }
        }
    }
}
