/*
 * Process-wide holder of the UpdateApi Retrofit service, built from NetworkClient on first use.
 * checkUpdate enqueues the request asynchronously, and UpdateCheckCallback routes the reply
 * through the ResponseHandler helpers to the caller. onInit drops the instance and builds a fresh
 * one.
 */
package com.calverex.common.update;

import com.calverex.common.base.ResponseHandler;
import com.calverex.common.bean.UpdateBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.network.NetworkClient;

public final class UpdateManager extends ResponseHandler{

    private static UpdateManager instance;
    private UpdateApi api;
    public static int retryCount = 0;

    // Lets the package's callbacks reach the inherited failure handler.
    static void notifyNetworkError(NetworkCallback callback) {
        ResponseHandler.onNetworkError(callback);
    }

    private UpdateManager() {
        api = NetworkClient.getInstance().create(UpdateApi.class);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * 检查更新
     */
    public final void checkUpdate(final NetworkCallback<UpdateBean> callback) {
        // Returns at once, and the callback runs when Retrofit delivers the reply.
        api.checkUpdate().enqueue(new UpdateCheckCallback(this,callback));
    }

    /**
     * The rebuild creates api from whatever NetworkClient.getInstance() returns at that moment. A
     * reference obtained before still holds the old api.
     */
    @Override
    protected final void onInit() {
        instance = null;
        getInstance();
    }



}
