package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.loginmodule.data.bean.InforBean;
import com.calverex.loginmodule.data.bean.LoginBean;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.o;
import retrofit2.b_2;

/**
 * Every call is a form-encoded POST; the names in each field annotation are the keys the server
 * expects, so renaming a Java parameter changes nothing on the wire.
 */
public interface LoginApi {
    /**
     * 登录接口
     * params:{ "account":"", "password":"" }
     * */
    @e
    @o(a = "api/login/save")
    b_2<BaseBean<LoginBean>> loginWithPassword(@c(a = "account") String account,
                                                         @c(a = "password") String password);
    /**
     * 注册账号
     * params:{ "account":"", "code":"", "password":"", "repassword":"" }
     * */
    @e
    @o(a = "api/register/save")
    b_2<BaseBean<IdBean>> registerAccount(@c(a = "account") String account,
                                          @c(a = "code") String code,
                                          @c(a = "password") String password,
                                          @c(a = "repassword") String repassword);

    /**
     * 获取个人资料
     * params:{ "id":"" }
     * */
    @e
    @o(a = "api/perfect/info")
    b_2<BaseBean<InforBean>> getInfo(@c(a = "id") String id);

    /**
     * 提交供应商资料
     *
     * */
    @e
    @o(a = "api/perfect/save")
    b_2<BaseBean<String>> savePerfectInfo(
            @c(a = "id") String id,
            @c(a = "store_name") String store_name,
            @c(a = "contact_name") String contact_name,
            @c(a = "contact_phone") String contact_phone,
            @c(a = "store_sale") String store_sale,
            @c(a = "store_address") String store_address,
            @c(a = "store_province_id") String store_province_id,
            @c(a = "store_city_id") String store_city_id,
            @c(a = "store_district_id") String store_district_id,
            @c(a = "business_license") String business_license,
            @c(a = "store_shopfront") String store_shopfront,
            @c(a = "store_inside") String store_inside,
            @c(a = "contact_identity_front") String contact_identity_front,
            @c(a = "contact_identity_back") String contact_identity_back,
            @c(a = "business_card") String business_card,
            @c(a = "qr_code") String qr_code);


    /**
     * 提交忘记密码
     * */
    @e
    @o(a = "api/forgot/save")
    b_2<BaseBean<String>> resetPassword(
            @c(a = "mobile") String mobile,
            @c(a = "code") String code,
            @c(a = "password") String password,
            @c(a = "repassword") String repassword);
}
