/*
 * Declares the person module's POST endpoints as a Retrofit service interface: Retrofit generates
 * an implementation whose methods each return an unsent Call, with each relative path resolved
 * against the client's base URL. Each @Field value is sent as a key=value pair in a form-encoded
 * body, and each reply is deserialized into a BaseBean wrapping the named payload type, or String
 * for plain actions. A Call runs once, through execute or enqueue. Methods without fields leave
 * out @FormUrlEncoded, because Retrofit rejects a form-encoded method that has no @Field.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.AddressBean;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.bean.LocationBean;
import com.calverex.common.bean.OrderListBean;
import com.calverex.personmodule.data.bean.AccountListBean;
import com.calverex.personmodule.data.bean.AddressDetailsBean;
import com.calverex.personmodule.data.bean.BillDetailBean;
import com.calverex.personmodule.data.bean.BillListBean;
import com.calverex.personmodule.data.bean.CardBean;
import com.calverex.personmodule.data.bean.CollectInfoBean;
import com.calverex.personmodule.data.bean.DistributorDetailBean;
import com.calverex.personmodule.data.bean.DistributorListBean;
import com.calverex.personmodule.data.bean.EditDistributorBean;
import com.calverex.personmodule.data.bean.GuideBean;
import com.calverex.personmodule.data.bean.GuideDetailBean;
import com.calverex.personmodule.data.bean.GuideDetailsBean;
import com.calverex.common.bean.IdBean;
import com.calverex.personmodule.data.bean.LogisticsBean;
import com.calverex.personmodule.data.bean.PersonInfoBean;
import com.calverex.personmodule.data.bean.RangeBean;
import com.calverex.personmodule.data.bean.RouteBean;
import com.calverex.personmodule.data.bean.SettleRecordBean;
import com.calverex.personmodule.data.bean.SubsidyBean;
import com.calverex.personmodule.data.bean.VipBean;
import com.calverex.personmodule.data.bean.WaitSettleBean;
import com.calverex.personmodule.data.bean.WalletInfoBean;
import com.calverex.personmodule.data.bean.WillCashBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * PersonApi — Retrofit interface for the Person module's endpoints.
 *
 * Contains POST-based REST endpoints for: address management, orders,
 * VIP/subordinate lists, guide/distributor management, wallet/settlement,
 * subsidy/bill queries, logistics, bank accounts, collection/favorites,
 * route history, and store operations.
 */
public interface PersonApi {
    // ===== Common =====
    @FormUrlEncoded
    @POST("api/coupon/list")
    Call<BaseBean<CouponBean>> getCouponList(@Field("tab") String tab, @Field("page") int page);

    // ===== Address =====
    @FormUrlEncoded
    @POST("api/address/list")
    Call<BaseBean<AddressBean>> getAddressList(@Field("page") String page);

    @FormUrlEncoded
    @POST("api/address/find")
    Call<BaseBean<AddressDetailsBean>> getAddressDetail(@Field("id") String id);

    /**
     * Keys mix snake_case (contact_name, contact_phone, is_default) with plain names and are sent
     * exactly as written; isDefault travels as a String.
     */
    @FormUrlEncoded
    @POST("api/address/save")
    Call<BaseBean<IdBean>> saveAddress(@Field("id") String id, @Field("contact_name") String contact, @Field("contact_phone") String phone, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address, @Field("is_default") String isDefault);

    /**
     * Like the other delete calls, this reads only a String payload.
     */
    @FormUrlEncoded
    @POST("api/address/delete")
    Call<BaseBean<String>> deleteAddress(@Field("id") String id);

    /**
     * The request carries the id alone.
     */
    @FormUrlEncoded
    @POST("api/address/default")
    Call<BaseBean<String>> setDefaultAddress(@Field("id") String id);

    // ===== Orders (common) =====
    @FormUrlEncoded
    @POST("api/orders/list")
    Call<BaseBean<OrderListBean>> getOrderList(@Field("to") String to, @Field("tab") String tab, @Field("page") int page);

    // ===== Guide / Subordinates =====
    @FormUrlEncoded
    @POST("api/salesman/list")
    Call<BaseBean<GuideBean>> getGuideList(@Field("kw") String kw, @Field("page") int page);

    /**
     * Returns GuideDetailBean, a different type from getGuideDetails' GuideDetailsBean, so the two
     * need different callback types.
     */
    @FormUrlEncoded
    @POST("api/user/salesManEdit")
    Call<BaseBean<GuideDetailBean>> getGuideDetail(@Field("id") String id);

    /**
     * Same id key as getGuideDetail, but a different path and payload.
     */
    @FormUrlEncoded
    @POST("api/user/detail")
    Call<BaseBean<GuideDetailsBean>> getGuideDetails(@Field("id") String id);

    /**
     * Ten fields; status is an int sent as decimal text, and the new password is sent twice, as
     * newpassword and repassword.
     */
    @FormUrlEncoded
    @POST("api/user/salesManStore")
    Call<BaseBean<IdBean>> saveSalesman(@Field("id") String id, @Field("mobile") String mobile, @Field("nickname") String nickname, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address, @Field("status") int status, @Field("newpassword") String password, @Field("repassword") String repassword);

    /**
     * Here id is an int, while deleteAddress and deleteDistributor take a String.
     */
    @FormUrlEncoded
    @POST("api/salesman/delete")
    Call<BaseBean<String>> deleteSalesman(@Field("id") int id);

    // ===== Distributors =====
    @FormUrlEncoded
    @POST("api/distributor/list")
    Call<BaseBean<DistributorListBean>> getDistributorList(@Field("kw") String kw, @Field("page") int page);

    /**
     * The payload type matches DistributorDetailCallback's.
     */
    @FormUrlEncoded
    @POST("api/distributor/detail")
    Call<BaseBean<DistributorDetailBean>> getDistributorDetail(@Field("id") String id);

    /**
     * Thirteen fields with camelCase keys (contactName, storeName), unlike saveAddress; rate and
     * shopfront go as Strings and status as an int.
     */
    @FormUrlEncoded
    @POST("api/distributor/store")
    Call<BaseBean<IdBean>> saveDistributor(@Field("id") String id, @Field("mobile") String mobile, @Field("password") String password, @Field("repassword") String repassword, @Field("contactName") String contactName, @Field("storeName") String storeName, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address, @Field("rate") String rate, @Field("shopfront") String shopfront, @Field("status") int status);

    /**
     * Sends only the id, though the path ends in update, and reads an EditDistributorBean back.
     */
    @FormUrlEncoded
    @POST("api/distributor/update")
    Call<BaseBean<EditDistributorBean>> getEditDistributor(@Field("id") String id);

    /**
     * String id, unlike deleteSalesman's int.
     */
    @FormUrlEncoded
    @POST("api/distributor/delete")
    Call<BaseBean<String>> deleteDistributor(@Field("id") String id);

    // ===== Store =====
    @FormUrlEncoded
    @POST("api/user/store")
    Call<BaseBean<String>> resetStorePassword(@Field("id") String id, @Field("newpassword") String password, @Field("repassword") String repassword);

    // ===== Regions =====
    @POST("api/dealer/regions")
    Call<BaseBean<LocationBean>> getRegions();

    // ===== VIP =====
    @FormUrlEncoded
    @POST("api/user/list")
    Call<BaseBean<VipBean>> getVipList(@Field("tab") String tab, @Field("page") int page);

    // ===== Wallet / Settlement =====
    @POST("api/balance/index")
    Call<BaseBean<WalletInfoBean>> getWalletInfo();

    @POST("api/balance/apply")
    Call<BaseBean<WillCashBean>> getWillCash();

    /**
     * status is a String filter, sent along with the page number.
     */
    @FormUrlEncoded
    @POST("api/balance/applyList")
    Call<BaseBean<SettleRecordBean>> getSettleRecords(@Field("status") String status, @Field("page") int page);

    /**
     * Paged by tab and page, like getVipList and getCouponList.
     */
    @FormUrlEncoded
    @POST("api/balance/unSettlement")
    Call<BaseBean<WaitSettleBean>> getWaitSettleList(@Field("tab") String tab, @Field("page") int page);

    /**
     * id, code and fee are all Strings, so the formatting of fee is left to the caller.
     */
    @FormUrlEncoded
    @POST("api/balance/applySubmit")
    Call<BaseBean<String>> submitSettleApply(@Field("id") String id, @Field("code") String code, @Field("fee") String fee);

    /**
     * Takes an int id, while submitSettleApply's id is a String.
     */
    @FormUrlEncoded
    @POST("api/balance/applyCancel")
    Call<BaseBean<String>> cancelSettleApply(@Field("id") int id);

    /**
     * Uses the same type, date and page keys as getSubsidyBill, but reads a BillListBean.
     */
    @FormUrlEncoded
    @POST("api/balance/bill")
    Call<BaseBean<BillListBean>> getBillList(@Field("type") String type, @Field("date") String date, @Field("page") int page);

    /**
     * The payload type matches BillDetailCallback's.
     */
    @FormUrlEncoded
    @POST("api/balance/billDetail")
    Call<BaseBean<BillDetailBean>> getBillDetail(@Field("id") String id);

    /**
     * Sends only the password key and reads a String payload.
     */
    @FormUrlEncoded
    @POST("api/balance/checkPayPwd")
    Call<BaseBean<String>> checkPayPassword(@Field("password") String password);

    /**
     * Both password keys are sent as given; nothing in this call compares them.
     */
    @FormUrlEncoded
    @POST("api/balance/savePayPwd")
    Call<BaseBean<String>> savePayPassword(@Field("password") String password, @Field("repassword") String repassword);

    /**
     * Has no fields, so it carries no form body.
     */
    @POST("api/balance/accounts")
    Call<BaseBean<AccountListBean>> getAccountList();

    /**
     * Sends mobile and code; savePhone sends the same two keys to a different path.
     */
    @FormUrlEncoded
    @POST("api/balance/checkSendPay")
    Call<BaseBean<String>> checkSendPayCode(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/balance/savePhone")
    Call<BaseBean<String>> savePhone(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * Five keys: the login password, mobile, code, and the new pay password twice.
     */
    @FormUrlEncoded
    @POST("api/balance/saveBalancePay")
    Call<BaseBean<String>> saveBalancePayment(@Field("loginpwd") String loginpwd, @Field("mobile") String mobile, @Field("code") String code, @Field("password") String password, @Field("repassword") String repassword);

    /**
     * type is an int, while bankId is a String and, like any String field, is left out of the body
     * when null.
     */
    @FormUrlEncoded
    @POST("api/balance/addAccount")
    Call<BaseBean<IdBean>> addAccount(@Field("type") int type, @Field("trueName") String trueName, @Field("account") String account, @Field("bankId") String bankId);

    @FormUrlEncoded
    @POST("api/balance/delAccount")
    Call<BaseBean<String>> deleteAccount(@Field("id") String id);

    // ===== Subsidy / Bill =====
    @FormUrlEncoded
    @POST("api/subsidy/bill")
    Call<BaseBean<SubsidyBean>> getSubsidyBill(@Field("type") String type, @Field("date") String date, @Field("page") int page);

    // ===== User =====
    @POST("api/user/home")
    Call<BaseBean<PersonInfoBean>> getPersonInfo();

    /**
     * The payload is RangeBean, the type RangeCallback expects.
     */
    @POST("api/user/distributorRate")
    Call<BaseBean<RangeBean>> getDistributorRate();

    /**
     * The current password goes under password, and the new one twice, as newpassword and
     * repassword.
     */
    @FormUrlEncoded
    @POST("api/user/password")
    Call<BaseBean<String>> changePassword(@Field("password") String password, @Field("newpassword") String newpassword, @Field("repassword") String repassword);

    @FormUrlEncoded
    @POST("api/user/nickname")
    Call<BaseBean<String>> updateNickname(@Field("nickname") String nickname);

    /**
     * The parameter is named data but is sent under the key avatar.
     */
    @FormUrlEncoded
    @POST("api/user/avatar")
    Call<BaseBean<String>> updateAvatar(@Field("avatar") String data);

    /**
     * Has no fields, so the POST has no form body.
     */
    @POST("api/logout/save")
    Call<BaseBean<String>> logout();

    // ===== Logistics =====
    @FormUrlEncoded
    @POST("api/logistic/list")
    Call<BaseBean<LogisticsBean>> getLogisticsList(@Field("page") String page);

    /**
     * Keys are snake_case: company_name, contact_name, contact_phone.
     */
    @FormUrlEncoded
    @POST("api/logistic/save")
    Call<BaseBean<IdBean>> saveLogistic(@Field("id") String id, @Field("company_name") String companyName, @Field("contact_name") String contactName, @Field("contact_phone") String contactPhone);

    @FormUrlEncoded
    @POST("api/logistic/delete")
    Call<BaseBean<String>> deleteLogistic(@Field("id") String id);

    /**
     * Reads the nested LogisticsBean.ListBean type, not the whole LogisticsBean that
     * getLogisticsList returns.
     */
    @FormUrlEncoded
    @POST("api/logistic/find")
    Call<BaseBean<LogisticsBean.ListBean>> getLogisticDetail(@Field("id") String id);

    // ===== Traditional Orders =====
    @FormUrlEncoded
    @POST("api/tradition/ordersList")
    Call<BaseBean<OrderListBean>> getTraditionOrderList(@Field("to") String to, @Field("tab") String tab, @Field("page") int page);

    // ===== Collection / Favorites =====
    @FormUrlEncoded
    @POST("api/favorite/goods")
    Call<BaseBean<CollectInfoBean>> getFavoriteGoods(@Field("page") int page);

    @FormUrlEncoded
    @POST("api/favorite/toggleGoods")
    Call<BaseBean<String>> toggleFavoriteGoods(@Field("id") String id);

    // ===== Other =====
    @FormUrlEncoded
    @POST("api/index/card")
    Call<BaseBean<CardBean>> getCard(@Field("id") String id);

    /**
     * page is an int here, while getAddressList and getLogisticsList send page as a String.
     */
    @FormUrlEncoded
    @POST("api/history/list")
    Call<BaseBean<RouteBean>> getRouteHistory(@Field("page") int page);
}
