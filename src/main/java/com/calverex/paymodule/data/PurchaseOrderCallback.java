package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.GeneratePurchaseOrderBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 批发购物车创建订单结果。
 */
final class PurchaseOrderCallback implements Callback<BaseBean<GeneratePurchaseOrderBean>> {
  /** 发起请求的仓库。 */
  final PurchaseRepository repository;
  /** 接收处理结果的接口回调。 */
  final NetworkCallback callback;

  /**
   * 创建PurchaseOrderCallback实例。
   *
   * @param repository 领域仓库，封装业务数据访问。
   * @param callback 异步请求回调，统一返回成功和失败结果。
   */


  PurchaseOrderCallback(PurchaseRepository repository, NetworkCallback callback) {
    // The callback is stored raw, so nothing checks at compile time that it expects a
    // GeneratePurchaseOrderBean.
    this.repository = repository;
    this.callback = callback;
  }

  @Override
   /**
    * 处理接口响应，交给仓库统一分发。
    *
    * @param response 接口响应。
    */

  public void onResponse(Call<BaseBean<GeneratePurchaseOrderBean>> call, Response<BaseBean<GeneratePurchaseOrderBean>> response) {
    // The value of response.body() goes unchanged to the shared handler, which handles failure codes.
    PurchaseRepository.handleResponse(response.body(), callback);
  }

  @Override
   /**
    * 处理接口失败或网络异常。
    *
    * @param error 网络异常对象。
    */

  public void onFailure(Call<BaseBean<GeneratePurchaseOrderBean>> call, Throwable error) {
    // The error is dropped, so the caller cannot tell whether the order was created before the
    // failure.
    PurchaseRepository.notifyNetworkError(callback);
  }
}
