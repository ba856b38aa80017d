/*
 * Declares the login module's HTTP endpoints as a Retrofit interface. NetworkClient turns it into
 * a working implementation. Each method sends a form-encoded POST to a path relative to that
 * client's base URL and returns a Call whose reply body is parsed as a BaseBean that wraps the
 * typed payload.
 */
package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.loginmodule.data.bean.InforBean;
import com.calverex.loginmodule.data.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

public interface LoginApi {
    /**
     * 登录接口
     * params:{ "account":"", "password":"" }
     * */
    @FormUrlEncoded
    @POST("api/login/save")
    Call<BaseBean<LoginBean>> loginWithPassword(@Field("account") String account,
                                                         @Field("password") String password);
    /**
     * 注册账号
     * params:{ "account":"", "code":"", "password":"", "repassword":"" }
     * */
    @FormUrlEncoded
    @POST("api/register/save")
    Call<BaseBean<IdBean>> registerAccount(@Field("account") String account,
                                          @Field("code") String code,
                                          @Field("password") String password,
                                          @Field("repassword") String repassword);

    /**
     * 获取个人资料
     * params:{ "id":"" }
     * */
    @FormUrlEncoded
    @POST("api/perfect/info")
    Call<BaseBean<InforBean>> getInfo(@Field("id") String id);

    /**
     * 提交供应商资料
     *
     * */
    @FormUrlEncoded
    @POST("api/perfect/save")
    Call<BaseBean<String>> savePerfectInfo(
            @Field("id") String id,
            @Field("store_name") String store_name,
            @Field("contact_name") String contact_name,
            @Field("contact_phone") String contact_phone,
            @Field("store_sale") String store_sale,
            @Field("store_address") String store_address,
            @Field("store_province_id") String store_province_id,
            @Field("store_city_id") String store_city_id,
            @Field("store_district_id") String store_district_id,
            @Field("business_license") String business_license,
            @Field("store_shopfront") String store_shopfront,
            @Field("store_inside") String store_inside,
            @Field("contact_identity_front") String contact_identity_front,
            @Field("contact_identity_back") String contact_identity_back,
            @Field("business_card") String business_card,
            @Field("qr_code") String qr_code);


    /**
     * 提交忘记密码
     * */
    @FormUrlEncoded
    @POST("api/forgot/save")
    Call<BaseBean<String>> resetPassword(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("password") String password,
            @Field("repassword") String repassword);
}
