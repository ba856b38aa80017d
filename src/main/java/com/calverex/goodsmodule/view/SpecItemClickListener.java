/*
 * Handles a tap on one spec value in GoodsSpecDialog. It toggles that value, clears the other
 * values in its row and the choices of every later row. Then it has the dialog recompute enable
 * flags, reset the later rows and look up the matching SKU. specList is the same raw list of
 * SpecBean that the dialog rendered.
 */
package com.calverex.goodsmodule.view;

import android.view.View;

import com.calverex.common.bean.SpecBean;

import java.util.List;

final class SpecItemClickListener implements View.OnClickListener {
    final int position;
    final List specList;
    final int specIndex;
    final GoodsSpecDialog dialog;

    SpecItemClickListener(GoodsSpecDialog dialog, int position, List specList, int specIndex) {
        this.dialog=dialog;
        this.position = position;
        this.specList = specList;
        this.specIndex = specIndex;
    }

    @Override
    public void onClick(View v) {
        for(int i=0;i<specList.size();i++){
            SpecBean specBean= (SpecBean) specList.get(i);
            if(i==specIndex) {
                List<SpecBean.ValueBean> value = specBean.getValue();
                for (int j = 0; j < value.size(); j++) {
                    SpecBean.ValueBean valueBean = value.get(j);
                    if (j == position) {
                        // Tapping a selected value deselects it and stores "" for its row, which
                        // makes updateSpecEnable reset this row and disable the rows after it.
                        valueBean.setSelected(!valueBean.isSelected());
                        dialog.selectedSpecIds.set(specIndex, valueBean.isSelected() ? valueBean.getId() : "");
                        dialog.selectedValues.set(specIndex,valueBean);
                    } else {
                        valueBean.setSelected(false);
                    }
                }
            }else if(i>specIndex){
                //选中的属性重置
                dialog.selectedSpecIds.set(i,"");
            }
        }
        dialog.updateSpecEnable(specIndex);
        dialog.resetSpecsFrom(specIndex+1);
        // The lookup runs after the resets, so it sees the final selection; when an SKU is found,
        // its stored number goes into the amount view and its id is reported.
        dialog.selectedSku=dialog.findSelectedSku();
        if(dialog.selectedSku !=null) {
            dialog.ammountView.setAmount(dialog.selectedSku.getNumber());
            if(dialog.listener!=null){
                dialog.listener.onSkuIdSelected(dialog.selectedSku.getId());
            }
        }
    }
}
