/*
 * Converts each comment item into a home-list goods entry inside ThreadPoolManager, then hands the
 * filled section back to the main handler. It fills the list and section that CommentCallback
 * created. It keeps the callback so that CommentPostTask can reach the presenter's view.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CommentBean;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.util.List;

final class CommentMergeTask implements Runnable {

    final CommentCallback callback;
    final BaseBean baseBean;
    final List list;
    final GoodsHomeBean.ListBean listBean;

    CommentMergeTask(CommentCallback callback, BaseBean baseBean,
                     List list, GoodsHomeBean.ListBean listBean) {
        this.callback = callback;
        this.baseBean = baseBean;
        this.list = list;
        this.listBean = listBean;
    }

    @Override
    public void run() {
        List<CommentBean.ListBean> mList = ((CommentBean) baseBean.getResult()).getList();
        for (int i = 0; i < mList.size(); i++) {
            CommentBean.ListBean listBeanComment = mList.get(i);
            GoodsHomeBean.ListsBean listsBean = new GoodsHomeBean.ListsBean();
            // Id and sold count become strings by appending an empty string, so 42 gives "42".
            listsBean.setId(listBeanComment.getId() + "");
            listsBean.setImg(listBeanComment.getImg());
            listsBean.setTitle(listBeanComment.getTitle());
            listsBean.setSubtitle(listBeanComment.getSubtitle());
            listsBean.setSn(listBeanComment.getSn());
            listsBean.setPrice(listBeanComment.getPrice());
            listsBean.setMakerPrice(listBeanComment.getMakerPrice());
            listsBean.setSaleType(listBeanComment.getSaleType());
            listsBean.setExt(listBeanComment.getExt());
            listsBean.setSoldCount(listBeanComment.getSoldCount() + "");
            // Every copied entry gets type "goods", whatever the source item is.
            listsBean.setType("goods");
            listsBean.setKinds(listBeanComment.getKinds());
            list.add(listsBean);
            // The same list is set again on each pass. With no comments setLists is never called,
            // so the posted section holds only what CommentCallback set.
            listBean.setLists(list);
        }
        App.mainHandler.post(new CommentPostTask(this));
    }

}
