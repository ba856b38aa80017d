/*
 * Holds one SystemService proxy built by NetworkClient and exposes the system endpoints as calls
 * that return at once and report to a NetworkCallback. Each request method enqueues a Retrofit
 * call with a package-level callback class. That class hands the body to the inherited
 * handleResponse, or a failure to reportNetworkError. File uploads take a different route:
 * UploadTask runs through ThreadPool, builds the multipart body and uses the package-visible
 * service field itself.
 */
package com.calverex.common.api;

import com.calverex.common.base.ResponseHandler;
import com.calverex.common.bean.ConfigBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.network.NetworkClient;
import com.calverex.common.util.thread.ThreadPool;

public final class SystemRepository extends ResponseHandler {
    private static SystemRepository instance = null;
    SystemService service;

    private SystemRepository() {
        this.service = NetworkClient.getInstance().create(SystemService.class);
    }

    /**
     * Lazily creates the singleton on first use; after onInit clears the field, the same check
     * builds a replacement.
     */
    public static SystemRepository getInstance() {
        if (instance == null) {
            instance = new SystemRepository();
        }
        return instance;
    }

    // Lets the callbacks of this package report a failed request through the inherited handler.
    static void reportNetworkError(NetworkCallback listener) {
        onNetworkError(listener);
    }

    @Override
    protected final void onInit() {
        instance = null;
        getInstance();
    }

    public final void sendSms(String mobile, final NetworkCallback<String> listener) {
        this.service.sendSms(mobile).enqueue(new SmsCallback(this, listener));
    }

    public final void addDevice(String imei, final NetworkCallback<String> listener) {
        this.service.addDevice(imei).enqueue(new DeviceCallback(this, listener));
    }

    public final void clickAd(String id) {
        this.service.clickAd(id).enqueue(new AdClickCallback(this));
    }

    public final void fetchConfig(final NetworkCallback<ConfigBean> listener) {
        this.service.fetchConfig().enqueue(new ConfigCallback(this, listener));
    }

    public final void uploadFile(String path, final NetworkCallback<UploadBean> listener) {
        ThreadPool.getInstance().execute(new UploadTask(this, path, listener));
    }
}
