package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.GenerateOrderBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 补货购物车创建订单结果。
 */
final class PreOrderCallback implements Callback<BaseBean<GenerateOrderBean>> {
  /** 发起请求的仓库。 */
  final PurchaseRepository repository;
  /** 接收处理结果的接口回调。 */
  final NetworkCallback callback;

  /**
   * 创建PreOrderCallback实例。
   *
   * @param repository 领域仓库，封装业务数据访问。
   * @param callback 异步请求回调，统一返回成功和失败结果。
   */


  PreOrderCallback(PurchaseRepository repository, NetworkCallback callback) {
    // The callback is stored raw, so nothing checks at compile time that it expects a
    // GenerateOrderBean.
    this.repository = repository;
    this.callback = callback;
  }

  @Override
   /**
    * 处理接口响应，交给仓库统一分发。
    *
    * @param response 接口响应。
    */

  public void onResponse(Call<BaseBean<GenerateOrderBean>> call, Response<BaseBean<GenerateOrderBean>> response) {
    // The value of response.body() goes to the shared handler, which deals with empty or failed
    // results. This class does no checks of its own.
    PurchaseRepository.handleResponse(response.body(), callback);
  }

  @Override
   /**
    * 处理接口失败或网络异常。
    *
    * @param error 网络异常对象。
    */

  public void onFailure(Call<BaseBean<GenerateOrderBean>> call, Throwable error) {
    // The Throwable is not passed on, so the caller cannot tell which network error caused the
    // failure.
    PurchaseRepository.notifyNetworkError(callback);
  }
}
