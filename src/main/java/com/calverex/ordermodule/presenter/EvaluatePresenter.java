/*
 * Loads the items to evaluate, uploads review images one file per call, and turns the filled-in
 * evaluations into one JSON array for a single comment submission. Each request gets its own
 * callback, which routes the reply back to this presenter's view.
 */
package com.calverex.ordermodule.presenter;

import android.text.TextUtils;

import com.calverex.common.api.SystemRepository;
import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.data.bean.EvaluateBean;
import com.calverex.ordermodule.view.EvaluateView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EvaluatePresenter extends BasePresenter<EvaluateView> {

    /**
     * Static value that EvaluateUploadCallback reports as the error code for a failed upload; it
     * is public and mutable, so any assignment changes the code for every later failure.
     */
    public static int uploadType = 1;

    public EvaluatePresenter(EvaluateView evaluateView) {
        super(evaluateView);
    }

    public final void loadEvaluates(String orderStatus) {
        presenterView.onRequestStart();
        OrderDataManager.getInstance().getEvaluates(orderStatus, new EvaluateListCallback(this));
    }

    public final void uploadImages(String filePath) {
        presenterView.onFinish();
        SystemRepository.getInstance().uploadFile(filePath, new EvaluateUploadCallback(this));
    }

    public final void submitEvaluates(String orderId, List<EvaluateBean> evaluates) {
        presenterView.onFinish();
        try {
            JSONArray evaluatesJSON = new JSONArray();
            for (int i = 0; i < evaluates.size(); i++) {
                EvaluateBean bean = evaluates.get(i);
                JSONObject eachEvaluate = new JSONObject();
                eachEvaluate.put("ordersItemId", bean.getOrdersItemId());
                String rank = bean.getRank();
                // TextUtils.isEmpty also treats null as empty, so an unset rank is sent as "3" and
                // an unset anonymous flag below as "0".
                if (TextUtils.isEmpty(rank)) {
                    rank = "3";
                }
                eachEvaluate.put("rank", rank);
                String anonymous = bean.getAnonymous();
                if (TextUtils.isEmpty(anonymous)) {
                    anonymous = "0";
                }
                eachEvaluate.put("anonymous", anonymous);
                eachEvaluate.put("content", bean.getContent());
                eachEvaluate.put("images", joinImagePaths(bean.getPaths()));
                evaluatesJSON.put(eachEvaluate);
            }
            OrderDataManager.getInstance().submitComment(orderId, evaluatesJSON, new EvaluateSubmitCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a comma after each path and deletes the last one, e.g. ["a.jpg", "b.jpg"] gives
     * "a.jpg,b.jpg"; an empty list returns an empty string, which the check below needs because
     * deleting from an empty builder would throw.
     */
    private static String joinImagePaths(List<String> paths) {
        StringBuilder pathsBuilder = new StringBuilder();
        for (String path : paths) {
            pathsBuilder.append(path);
            pathsBuilder.append(",");
        }
        if ("".equals(pathsBuilder.toString())) {
            return "";
        }
        pathsBuilder.deleteCharAt(pathsBuilder.length() - 1);
        return pathsBuilder.toString();
    }
}
