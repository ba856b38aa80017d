/*
 * Declares the system endpoints for Retrofit, each a POST whose reply is wrapped in BaseBean.
 */
package com.calverex.common.api;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.ConfigBean;
import com.calverex.common.bean.UploadBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface SystemService {

    /**
     * Multipart request: each element of the list becomes one part of the body, as built by
     * UploadTask.
     */
    @POST("api/upload/general")
    @Multipart
    Call<BaseBean<UploadBean>> uploadFile(@Part List<MultipartBody.Part> parts);

    @POST("api/sms/send")
    @FormUrlEncoded
    Call<BaseBean<String>> sendSms(@Field("mobile") String mobile);

    @POST("api/ad/click")
    @FormUrlEncoded
    Call<BaseBean<String>> clickAd(@Field("id") String id);

    /**
     * The argument is sent under the field name meid; SystemRepository.addDevice passes its imei
     * here.
     */
    @POST("api/version/addDevice")
    @FormUrlEncoded
    Call<BaseBean<String>> addDevice(@Field("meid") String meid);

    @POST("api/configs/list")
    Call<BaseBean<ConfigBean>> fetchConfig();

}
