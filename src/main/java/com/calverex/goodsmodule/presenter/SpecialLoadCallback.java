/*
 * Handles the special screen's response and splits an oversized goods section into pages of 20.
 * For a long trailing goods row, its list is cut to the first 20 and the shortened response goes
 * to the view at once. The remaining goods are rebuilt into copies of that row, each holding up to
 * 20, and stored in the owner's pendingRows. SpecialPresenter.showNext later hands these out one
 * by one. Any other response goes to the view whole with nothing queued, and errors reach the view
 * unchanged.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.LogUtils;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;
import com.calverex.goodsmodule.view.SpecialView;

import java.util.ArrayList;
import java.util.List;

final class SpecialLoadCallback implements NetworkCallback<GoodsHomeBean> {
    final SpecialPresenter owner;

    SpecialLoadCallback(SpecialPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(BaseBean<GoodsHomeBean> bean) {
        // Only a trailing "goods" row with more than 20 items is paged; anything else is delivered
        // whole.
        List<GoodsHomeBean.ListBean> rows = bean.getResult().getList();
        // A null or empty row list is delivered as is, and nothing is queued for showNext.
        if (rows == null || rows.size() == 0) {
            owner.presenterView.onResult(bean);
        } else {
            GoodsHomeBean.ListBean lastRow = rows.get(rows.size() - 1);
            // getType() must not be null here, or equals throws.
            if (!lastRow.getType().equals("goods")) {
                owner.presenterView.onResult(bean);
            } else {
                if (lastRow.getLists() == null || lastRow.getLists().size() == 0) {
                    owner.presenterView.onResult(bean);
                } else {
                    //开始分段处理信息，判断数量
                    List<GoodsHomeBean.ListsBean> goods = lastRow.getLists();
                    // A separate copy taken before setLists replaces the row's list, so later
                    // pages still read the full set of goods.
                    List<GoodsHomeBean.ListsBean> backList = new ArrayList<>();
                    backList.addAll(goods);
                    if (goods.size() <= 20) {
                        owner.presenterView.onResult(bean);
                    } else {
                        //做分页处理
                        int paramaNum = 20;    //和后面的i值必须相同
                        int size = goods.size();
                        // The page count rounds up, for example 45 goods give 3 pages: 0-20, 20-40
                        // and 40-45.
                        double pageD = (double) size / (double) paramaNum;
                        int page = (int) Math.ceil(pageD);
                        // Pending rows are rebuilt for each paged response and shown later, one at
                        // a time, by showNext.
                        owner.pendingRows = new ArrayList<>();
                        // Called before the loop, so it reaches the view ahead of the shortened
                        // response sent at i == 0.
                        owner.presenterView.showEmptyState();
                        for (int i = 0; i < page; i++) {
                            List<GoodsHomeBean.ListsBean> lists = new ArrayList<>();
                            // Each page becomes a new row copying the last row's display fields,
                            // but with an empty title instead of the last row's title.
                            GoodsHomeBean.ListBean subRow = new GoodsHomeBean.ListBean();
                            subRow.setType(lastRow.getType());
                            subRow.setTitle("");
                            subRow.setBcolor(lastRow.getBcolor());
                            subRow.setBimg(lastRow.getBimg());
                            subRow.setColor(lastRow.getColor());
                            subRow.setTab_type(lastRow.getTab_type());
                            subRow.setTab_style(lastRow.getTab_style());
                            subRow.setTab_txt(lastRow.getTab_txt());
                            subRow.setTab_bcolor(lastRow.getTab_bcolor());
                            subRow.setTab_color(lastRow.getTab_color());
                            subRow.setCol(lastRow.getCol());
                            if (i == 0) {
                                // The first 20 goods replace the last row's list in place, and the
                                // shortened response goes to the view straight away.
                                lists.addAll(backList.subList(0, 20));
                                lastRow.setLists(lists);
                                owner.presenterView.onResult(bean);
                            } else {
                                // Start index of page i: with 45 goods, i = 1 gives 20 and i = 2
                                // gives 40.
                                int curtemp = i * 20;
                                int curmap;
                                // The last page ends at the list size, so a short final page is
                                // kept.
                                if (i == page - 1) {
                                    curmap = backList.size();
                                } else {
                                    // Middle pages end at the next multiple of 20, so i = 1 ends
                                    // at 40.
                                    curmap = (i + 1) * 20;
                                }
                                // Logs each page's bounds, such as 20 and 40, at error level.
                                LogUtils.logError("bac = " + curtemp + "====== end = " + curmap);
                                lists.addAll(backList.subList(curtemp, curmap));
                                subRow.setLists(lists);
                                // Pages are queued in order: for 45 goods pendingRows ends as two
                                // rows, goods 20 to 39 and 40 to 44.
                                owner.pendingRows.add(subRow);
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void onError(String message, int code) {
        owner.presenterView.onError(message, code);
    }
}
