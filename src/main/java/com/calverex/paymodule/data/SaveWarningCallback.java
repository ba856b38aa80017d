/*
 * Reports the result of saving the stock-warning threshold string sent by
 * PurchaseRepository.saveWarning; success and failure both end in the repository's static helpers,
 * which deliver to the NetworkCallback stored at construction.
 */
package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 保存库存预警配置。
 */
final class SaveWarningCallback implements Callback<BaseBean<String>> {
  /** 发起请求的仓库。 */
  final PurchaseRepository repository;
  /** 接收处理结果的接口回调。 */
  final NetworkCallback callback;

  /**
   * 创建SaveWarningCallback实例。
   *
   * @param repository 领域仓库，封装业务数据访问。
   * @param callback 异步请求回调，统一返回成功和失败结果。
   */


  SaveWarningCallback(PurchaseRepository repository, NetworkCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
   /**
    * 处理接口响应，交给仓库统一分发。
    *
    * @param response 接口响应。
    */

  public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
    // Runs once per enqueued call, on the thread Retrofit uses for callbacks, which on Android is
    // the main thread by default.
    PurchaseRepository.handleResponse(response.body(), callback);
  }

  @Override
   /**
    * 处理接口失败或网络异常。
    *
    * @param error 网络异常对象。
    */

  public void onFailure(Call<BaseBean<String>> call, Throwable error) {
    // The error object is dropped here, so every failure cause reaches the caller the same way.
    PurchaseRepository.notifyNetworkError(callback);
  }
}
