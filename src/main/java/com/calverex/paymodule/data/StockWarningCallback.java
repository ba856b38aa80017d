package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.StockWaringBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 库存预警配置。
 */
final class StockWarningCallback implements Callback<BaseBean<StockWaringBean>> {
  /** 发起请求的仓库。 */
  final PurchaseRepository repository;
  /** 接收处理结果的接口回调。 */
  final NetworkCallback callback;

  /**
   * 创建StockWarningCallback实例。
   *
   * @param repository 领域仓库，封装业务数据访问。
   * @param callback 异步请求回调，统一返回成功和失败结果。
   */


  StockWarningCallback(PurchaseRepository repository, NetworkCallback callback) {
    // The callback is stored raw, so nothing checks at compile time that it expects a
    // StockWaringBean.
    this.repository = repository;
    this.callback = callback;
  }

  @Override
   /**
    * 处理接口响应，交给仓库统一分发。
    *
    * @param response 接口响应。
    */

  public void onResponse(Call<BaseBean<StockWaringBean>> call, Response<BaseBean<StockWaringBean>> response) {
    // The threshold data in response.body() goes unchanged to the shared handler. This class does not
    // check it for null.
    PurchaseRepository.handleResponse(response.body(), callback);
  }

  @Override
   /**
    * 处理接口失败或网络异常。
    *
    * @param error 网络异常对象。
    */

  public void onFailure(Call<BaseBean<StockWaringBean>> call, Throwable error) {
    // The Throwable is dropped, so the caller gets only the generic failure path.
    PurchaseRepository.notifyNetworkError(callback);
  }
}
