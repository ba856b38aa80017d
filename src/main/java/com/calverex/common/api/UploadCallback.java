/*
 * Ends an upload from UploadTask by posting each outcome to App.mainHandler; the posted runnables
 * find the listener through task.callback.
 */
package com.calverex.common.api;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.UploadBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class UploadCallback implements Callback<BaseBean<UploadBean>> {
    final UploadTask task;

    UploadCallback(UploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call<BaseBean<UploadBean>> call, Response<BaseBean<UploadBean>> response) {
        // The whole Response is handed over, so its body is read only when the runnable runs.
        App.mainHandler.post(new UploadSuccessPoster(this, response));
    }

    @Override
    public void onFailure(Call<BaseBean<UploadBean>> call, Throwable error) {
        App.mainHandler.post(new UploadFailurePoster(this));
    }
}
