/*
 * Single access point for the login module's network calls. Each public method builds a call
 * through the LoginApi proxy and enqueues it, then returns at once. The result arrives later
 * through a per-request Retrofit callback class, which sends the body through the inherited
 * handleResponse or reports a transport failure through notifyNetworkError. onInit throws away the
 * cached instance so that the next use creates a fresh proxy from NetworkClient.
 */
package com.calverex.loginmodule.data;

import com.calverex.common.base.ResponseHandler;
import com.calverex.common.bean.IdBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.network.NetworkClient;
import com.calverex.loginmodule.data.bean.InforBean;
import com.calverex.loginmodule.data.bean.LoginBean;

public final class LoginRepository extends ResponseHandler {

    /**
     * The proxy comes from whatever NetworkClient instance exists when this repository is
     * constructed.
     */
    private LoginApi api;
    private static LoginRepository instance;

    private LoginRepository() {
        api = NetworkClient.getInstance().create(LoginApi.class);
    }

    // Gives the request callbacks access to the protected failure handler of ResponseHandler.
    static void notifyNetworkError(NetworkCallback callback) {
        onNetworkError(callback);
    }

    public static LoginRepository getInstance() {
        if (instance == null) instance = new LoginRepository();
        return instance;
    }

    @Override
    protected void onInit() {
        // Clearing the static field and calling getInstance builds a new repository whose api
        // field comes from NetworkClient as it is now. Code that kept a reference to the old
        // repository still uses the old api.
        instance = null;
        getInstance(); // 重新获得一个api和retrofit
    }

    public void login(String account, String password, NetworkCallback<LoginBean> callback) {
        // Enqueueing runs the request asynchronously, so the callback fires after this method has
        // returned.
        api.loginWithPassword(account, password).enqueue(new LoginRequestCallback(this, callback));
    }

    public void registerAccount(String account, String code,  String password, String repassword, NetworkCallback<IdBean> callback) {
        api.registerAccount(account, code, password, repassword).enqueue(new RegisterRequestCallback(this, callback));
    }

    public void getInfo(String memberId, NetworkCallback<InforBean> callback) {
        api.getInfo(memberId).enqueue(new InfoRequestCallback(this, callback));
    }
    public void savePerfectInfo(String memberId,
                                String store_name,
                                String contact_name,
                                String contact_phone,
                                String store_sale,
                                String store_address,
                                String store_province_id,
                                String store_city_id,
                                String store_district_id,
                                String business_license,
                                String store_shopfront,
                                String store_inside,
                                String contact_identity_front,
                                String contact_identity_back,
                                String business_card,
                                String qr_code, NetworkCallback<String> callback) {
        // Arguments are passed by position, so their order here must match the parameter order of
        // LoginApi.savePerfectInfo exactly.
        api.savePerfectInfo(
                memberId,
                store_name,
                contact_name,
                contact_phone,
                store_sale,
                store_address,
                store_province_id,
                store_city_id,
                store_district_id,
                business_license,
                store_shopfront,
                store_inside,
                contact_identity_front,
                contact_identity_back,
                business_card,
                qr_code
        ).enqueue(new SavePerfectRequestCallback(this, callback));
    }
    public void resetPassword(String mobile,String code,String password,String repassword,
                                  NetworkCallback<String> callback) {

        api.resetPassword(
                mobile,
                code,
                password,
                repassword
        ).enqueue(new ForgotRequestCallback(this, callback));
    }
}
