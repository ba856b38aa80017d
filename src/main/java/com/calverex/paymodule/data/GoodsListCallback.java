package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.PurchaseGoodsBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 批发商品列表结果。
 */
final class GoodsListCallback implements Callback<BaseBean<PurchaseGoodsBean>> {
  /** 发起请求的仓库。 */
  final PurchaseRepository repository;
  /** 接收处理结果的接口回调。 */
  final NetworkCallback callback;

  /**
   * 创建GoodsListCallback实例。
   *
   * @param repository 领域仓库，封装业务数据访问。
   * @param callback 异步请求回调，统一返回成功和失败结果。
   */


  GoodsListCallback(PurchaseRepository repository, NetworkCallback callback) {
    // The callback is stored raw, so nothing checks at compile time that it expects a
    // PurchaseGoodsBean.
    this.repository = repository;
    this.callback = callback;
  }

  @Override
   /**
    * 处理接口响应，交给仓库统一分发。
    *
    * @param response 接口响应。
    */

  public void onResponse(Call<BaseBean<PurchaseGoodsBean>> call, Response<BaseBean<PurchaseGoodsBean>> response) {
    // The value of response.body() goes unchanged to the shared handler, which handles empty pages
    // and failure codes.
    PurchaseRepository.handleResponse(response.body(), callback);
  }

  @Override
   /**
    * 处理接口失败或网络异常。
    *
    * @param error 网络异常对象。
    */

  public void onFailure(Call<BaseBean<PurchaseGoodsBean>> call, Throwable error) {
    // The error object is ignored, so every failure looks the same to the caller, whatever its
    // cause.
    PurchaseRepository.notifyNetworkError(callback);
  }
}
