/*
 * Runs on App.mainHandler, casts the raw Response body to BaseBean and hands it to handleResponse
 * for the UploadTask's listener.
 */
package com.calverex.common.api;

import com.calverex.common.base.BaseBean;

import retrofit2.Response;

final class UploadSuccessPoster implements Runnable {
    final UploadCallback parent;
    final Response response;

    UploadSuccessPoster(UploadCallback parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        SystemRepository.handleResponse((BaseBean) response.body(), parent.task.callback);
    }
}
