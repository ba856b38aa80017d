package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.CarBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 补货购物车列表。
 */
final class CartListCallback implements Callback<BaseBean<CarBean>> {
  /** 发起请求的仓库。 */
  final PurchaseRepository repository;
  /** 接收处理结果的接口回调。 */
  final NetworkCallback callback;

  /**
   * 创建CartListCallback实例。
   *
   * @param repository 领域仓库，封装业务数据访问。
   * @param callback 异步请求回调，统一返回成功和失败结果。
   */


  CartListCallback(PurchaseRepository repository, NetworkCallback callback) {
    // The callback is stored as a raw NetworkCallback, so nothing checks at compile time that it
    // expects a CarBean.
    this.repository = repository;
    this.callback = callback;
  }

  @Override
   /**
    * 处理接口响应，交给仓库统一分发。
    *
    * @param response 接口响应。
    */

  public void onResponse(Call<BaseBean<CarBean>> call, Response<BaseBean<CarBean>> response) {
    // The value of response.body() goes to the shared handler with no local null check. The
    // repository field is not used here.
    PurchaseRepository.handleResponse(response.body(), callback);
  }

  @Override
   /**
    * 处理接口失败或网络异常。
    *
    * @param error 网络异常对象。
    */

  public void onFailure(Call<BaseBean<CarBean>> call, Throwable error) {
    // The error is dropped, so the callback only learns that the request failed, not why.
    PurchaseRepository.notifyNetworkError(callback);
  }
}
