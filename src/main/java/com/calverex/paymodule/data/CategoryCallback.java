package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.GoodsFilterBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品分类结果。
 */
final class CategoryCallback implements Callback<BaseBean<GoodsFilterBean>> {
  /** 发起请求的仓库。 */
  final PurchaseRepository repository;
  /** 接收处理结果的接口回调。 */
  final NetworkCallback callback;

  /**
   * 创建CategoryCallback实例。
   *
   * @param repository 领域仓库，封装业务数据访问。
   * @param callback 异步请求回调，统一返回成功和失败结果。
   */


  CategoryCallback(PurchaseRepository repository, NetworkCallback callback) {
    // The callback is stored raw, so nothing checks at compile time that it expects a
    // GoodsFilterBean.
    this.repository = repository;
    this.callback = callback;
  }

  @Override
   /**
    * 处理接口响应，交给仓库统一分发。
    *
    * @param response 接口响应。
    */

  public void onResponse(Call<BaseBean<GoodsFilterBean>> call, Response<BaseBean<GoodsFilterBean>> response) {
    // The value of response.body() is dispatched by the shared handler. This class adds no checks of
    // its own.
    PurchaseRepository.handleResponse(response.body(), callback);
  }

  @Override
   /**
    * 处理接口失败或网络异常。
    *
    * @param error 网络异常对象。
    */

  public void onFailure(Call<BaseBean<GoodsFilterBean>> call, Throwable error) {
    // The Throwable is dropped, so the caller gets only the generic network failure path.
    PurchaseRepository.notifyNetworkError(callback);
  }
}
