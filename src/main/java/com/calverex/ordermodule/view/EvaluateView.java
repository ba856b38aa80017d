/*
 * Declares the callbacks of the evaluate screen: a list of EvaluateBean through ResultView, plus
 * the upload result and the comment-submission result.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.UploadBean;
import com.calverex.ordermodule.data.bean.CommentSuccessBean;
import com.calverex.ordermodule.data.bean.EvaluateBean;

import java.util.List;

public interface EvaluateView extends ResultView<List<EvaluateBean>> {

    void showUploadResult(BaseBean<UploadBean> uploadBeanBaseBean);

    void showCommentResult(BaseBean<CommentSuccessBean> listBaseBean);
}
