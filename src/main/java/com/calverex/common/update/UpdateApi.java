/*
 * Retrofit declaration of the version check: a POST with no body to api/version/check, relative to
 * the client's base URL.
 */
package com.calverex.common.update;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.UpdateBean;

import retrofit2.Call;
import retrofit2.http.POST;

public interface UpdateApi {

    @POST("api/version/check")
    Call<BaseBean<UpdateBean>> checkUpdate();
}
