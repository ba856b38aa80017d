/*
 * Handles a click on one spec value in GoodsDetailsPopup by toggling that value and clearing the
 * choices in later rows. It then asks the popup to recompute which values stay reachable and
 * whether a full SKU is now chosen. It writes straight into the popup's package-private selection
 * lists and selectedSku.
 */
package com.calverex.paymodule.view.purchase;

import android.view.View;

import com.calverex.common.bean.SpecBean;

import java.util.List;

final class SpecItemClickListener implements View.OnClickListener {
    final GoodsDetailsPopup popup;
    final int position;
    /**
     * Raw list of SpecBean rows, the same list the popup built its views from; elements are cast
     * back when used.
     */
    final List specList;
    final int specIndex;

    SpecItemClickListener(GoodsDetailsPopup popup, int position, List specList, int specIndex) {
        super();
        this.popup = popup;
        this.position = position;
        this.specList = specList;
        this.specIndex = specIndex;
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < this.specList.size(); i++) {
            SpecBean specBean = (SpecBean) this.specList.get(i);
            // 修改选中值，并收集选中id和值
            if (i == specIndex) {
                List<SpecBean.ValueBean> valueList = specBean.getValue();
                for (int j = 0; j < valueList.size(); j++) {
                    SpecBean.ValueBean valueBean = valueList.get(j);
                    if (j == position) {
                        // A second click on a selected value deselects it and records an empty id,
                        // while the bean still goes into selectedValues; findSelectedSku checks
                        // its flag.
                        valueBean.setSelected(!valueBean.isSelected());
                        String id = valueBean.isSelected() ? valueBean.getId() : "";
                        popup.selectedIds.set(specIndex, id);
                        popup.selectedValues.set(specIndex, valueBean);
                    } else {
                        valueBean.setSelected(false);
                    }
                }
            }
            // 如果当前行的备选id的大于当前位置，修改id为空
            if (i > specIndex) {
                popup.selectedIds.set(i, "");
            }
        }
        // Order matters: the next row's enable flags are computed before resetSpecsFrom restyles
        // it, and only then is a match looked up.
        popup.updateSpecState(specIndex);
        popup.resetSpecsFrom(specIndex + 1);
        // Null when the combination is incomplete or unknown, which makes the quantity buttons do
        // nothing.
        popup.selectedSku = popup.findSelectedSku();
        if (popup.selectedSku != null) {
            // The quantity shows the matched SKU's stored number.
            popup.amountView.setAmount(this.popup.selectedSku.getNumber());
            if (popup.listener != null) {
                popup.listener.onSpecSelected(this.popup.selectedSku.getId());
            }
        }
    }
}
