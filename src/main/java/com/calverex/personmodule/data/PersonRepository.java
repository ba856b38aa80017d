/*
 * Gathers the account, address, wallet, logistics, distributor, guide, order and member requests
 * behind one shared object. Each request method asks PersonApi for a new Retrofit Call, enqueues
 * it so the method returns before any reply, and passes a callback object built from this
 * repository and the caller's NetworkCallback. CardCallback, for instance, hands the reply body to
 * the inherited handleResponse and reports a failure through notifyNetworkError. getInstance
 * supplies the single object lazily, and onInit replaces it with a new one holding a newly created
 * api. Nothing is cached between calls, so every invocation sends its own request.
 */
package com.calverex.personmodule.data;

import com.calverex.common.bean.AddressBean;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.bean.LocationBean;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.base.ResponseHandler;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.network.NetworkClient;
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

/** 个人中心数据仓库（单例），整合所有业务方法 */
public final class PersonRepository extends ResponseHandler {

    /**
     * Shared repository; null until the first getInstance call, and set to a new object by onInit.
     */
    private static PersonRepository instance;
    /**
     * Created in the constructor and used by every request method to obtain a new Call per
     * request.
     */
    private PersonApi api;

    /** 供同包回调类调用父类受保护的网络错误处理 */
    static void notifyNetworkError(NetworkCallback callback) {
        // Callback classes in this package are not ResponseHandler subclasses, so they cannot
        // reach its protected onNetworkError directly; this package-private wrapper calls it for
        // them. The raw NetworkCallback parameter lets a callback of any result type pass.
        onNetworkError(callback);
    }

    /**
     * Private, so instances come only from getInstance, which onInit also goes through.
     */
    private PersonRepository() {
        // The api is fetched from NetworkClient's shared instance once per repository; onInit is
        // the path here that obtains a new one.
        api = NetworkClient.getInstance().create(PersonApi.class);
    }

    /** 获取单例实例 */
    public static synchronized PersonRepository getInstance() {
        // Synchronized on the class, so threads racing on the first call still build a single
        // repository.
        if (instance == null)
        {
            instance = new PersonRepository();
        }
        return instance;
    }

    /**
     * Swaps the singleton: the static reference is cleared and getInstance builds a new repository
     * with its own new api. The object running onInit is not the one getInstance returns
     * afterwards, so anyone still holding it keeps the old api.
     */
    @Override
    protected void onInit() {
        // Clearing first is required; otherwise getInstance would return the existing object and
        // nothing would be rebuilt.
        instance = null;
        getInstance();
    }

    // ==================== 收藏 ====================

    /** 获取用户收藏列表 */
    public void getCollectInfo(int type, NetworkCallback<CollectInfoBean> callback) {
        // enqueue returns at once; the result reaches callback later through CollectInfoCallback.
        // type is forwarded to getFavoriteGoods unchanged.
        api.getFavoriteGoods(type).enqueue(new CollectInfoCallback(this, callback));
    }

    /** 切换收藏状态 */
    public void toggleFavoriteGoods(String goodsId, NetworkCallback<String> callback) {
        // A new Call is created per invocation, so repeated toggles are separate requests; the
        // String result comes back through UpdateCallback.
        api.toggleFavoriteGoods(goodsId).enqueue(new UpdateCallback(this, callback));
    }

    // ==================== 足迹 ====================

    /** 获取浏览历史 */
    public void getRoute(int type, NetworkCallback<RouteBean> callback) {
        // type goes to getRouteHistory as is; RouteCallback delivers the RouteBean.
        api.getRouteHistory(type).enqueue(new RouteCallback(this, callback));
    }

    // ==================== 密码 ====================

    /** 更改密码 */
    public void changePassword(String password, String newPassword, String repassword, NetworkCallback<String> callback) {
        // The three values are sent in the order current, new, repeat; this method does not
        // compare newPassword with repassword.
        api.changePassword(password, newPassword, repassword).enqueue(new StringActionCallback(this, callback));
    }

    // ==================== 个人信息 ====================

    /** 获取个人信息 */
    public void getPersonInfo(NetworkCallback<PersonInfoBean> callback) {
        // No arguments; PersonInfoCallback delivers the profile to callback.
        api.getPersonInfo().enqueue(new PersonInfoCallback(this, callback));
    }

    /** 更新头像 */
    public void updateAvatar(String headImg, NetworkCallback<String> callback) {
        // headImg is sent unchanged; KeyTextCallback delivers the String result.
        api.updateAvatar(headImg).enqueue(new KeyTextCallback(this, callback));
    }

    /** 更新昵称 */
    public void updateNickname(String nickname, NetworkCallback<String> callback) {
        // nickname is sent unchanged; CodeTextCallback delivers the String result.
        api.updateNickname(nickname).enqueue(new CodeTextCallback(this, callback));
    }

    // ==================== 安全退出 ====================

    /** 退出登录 */
    public void logout(NetworkCallback<String> callback) {
        // Only the request is sent here; no field of this repository is reset, and
        // StringValueCallback delivers the reply.
        api.logout().enqueue(new StringValueCallback(this, callback));
    }

    // ==================== 钱包 ====================

    /** 获取钱包信息 */
    public void getWalletInfo(NetworkCallback<WalletInfoBean> callback) {
        // WalletInfoCallback delivers the WalletInfoBean to callback.
        api.getWalletInfo().enqueue(new WalletInfoCallback(this, callback));
    }

    // ==================== 地址 ====================

    /** 获取地址列表 */
    public void getAddress(String keyword, NetworkCallback<AddressBean> callback) {
        // keyword is forwarded to getAddressList; the AddressBean comes from the common bean
        // package rather than this module's.
        api.getAddressList(keyword).enqueue(new AddressCallback(this, callback));
    }

    /** 获取地址详情 */
    public void getAddressDetails(String addressId, NetworkCallback<AddressDetailsBean> callback) {
        // Detail uses this module's AddressDetailsBean, a different type from the list's
        // AddressBean.
        api.getAddressDetail(addressId).enqueue(new AddressDetailsCallback(this, callback));
    }

    /** 保存地址 */
    public void saveAddress(String addressId, String name, String phone, String province,
                            String city, String district, String detail, String isDefault,
                            NetworkCallback<IdBean> callback) {
        // Eight values go out positionally in parameter order; all are Strings, including
        // isDefault, so neither the ordering nor the isDefault format is checked by the compiler.
        // IdCallback delivers an IdBean.
        api.saveAddress(addressId, name, phone, province, city, district, detail, isDefault)
                .enqueue(new IdCallback(this, callback));
    }

    /** 删除地址 */
    public void deleteAddress(String addressId, NetworkCallback<String> callback) {
        // StringCallback delivers the String reply of the delete.
        api.deleteAddress(addressId).enqueue(new StringCallback(this, callback));
    }

    /** 设置默认地址 */
    public void setDefaultAddress(String addressId, NetworkCallback<String> callback) {
        // Only addressId is sent; TextCallback delivers the String reply.
        api.setDefaultAddress(addressId).enqueue(new TextCallback(this, callback));
    }

    // ==================== 物流 ====================

    /** 获取物流列表 */
    public void getLogistics(String logisticId, NetworkCallback<LogisticsBean> callback) {
        // logisticId is forwarded to the list request; the reply is a whole LogisticsBean.
        api.getLogisticsList(logisticId).enqueue(new LogisticsCallback(this, callback));
    }

    /** 删除物流 */
    public void deleteLogistics(String id, NetworkCallback<String> callback) {
        // Sent to deleteLogistic, singular; NoticeCallback delivers the String reply.
        api.deleteLogistic(id).enqueue(new NoticeCallback(this, callback));
    }

    /** 保存物流 */
    public void saveLogistic(String id, String companyName, String contactName, String contactPhone,
                             NetworkCallback<IdBean> callback) {
        // Four String parameters are passed positionally. Swapping companyName and contactName
        // would compile silently.
        api.saveLogistic(id, companyName, contactName, contactPhone).enqueue(new IdValueCallback(this, callback));
    }

    /** 查询物流详情 */
    public void getLogisticsItem(String logisticId, NetworkCallback<LogisticsBean.ListBean> callback) {
        // The detail reply is typed as the nested LogisticsBean.ListBean, not a full
        // LogisticsBean.
        api.getLogisticDetail(logisticId).enqueue(new LogisticsListCallback(this, callback));
    }

    // ==================== 余额支付 ====================

    /** 设置余额支付密码（登录密码、手机号、验证码、支付密码、重复支付密码） */
    public void saveBalancePayment(String loginPassword, String mobile, String code,
                                   String password, String repassword, NetworkCallback<String> callback) {
        // Five String fields go to the API in this exact order. All are Strings, so a swapped pair
        // still compiles but sends wrong data.
        api.saveBalancePayment(loginPassword, mobile, code, password, repassword)
                .enqueue(new MessageCallback(this, callback));
    }

    /** 校验支付密码 */
    public void checkPayPassword(String password, NetworkCallback<String> callback) {
        // The password is sent as given; ProfileCallback delivers the String reply.
        api.checkPayPassword(password).enqueue(new ProfileCallback(this, callback));
    }

    // ==================== 支付设置 ====================

    /** 保存支付密码 */
    public void savePayPassword(String password, String repassword, NetworkCallback<String> callback) {
        // password then repassword, in that order; SettingsCallback delivers the String reply.
        api.savePayPassword(password, repassword).enqueue(new SettingsCallback(this, callback));
    }

    /** 校验发送到安全手机的支付验证码 */
    public void checkSendPayCode(String mobile, String code, NetworkCallback<String> callback) {
        // mobile precedes code in the request; CodeCallback delivers the String reply.
        api.checkSendPayCode(mobile, code).enqueue(new CodeCallback(this, callback));
    }

    // ==================== 优惠券 ====================

    /** 获取优惠券列表 */
    public void getCoupon(String companyId, int type, NetworkCallback<CouponBean> callback) {
        // companyId and type are forwarded to getCouponList; CouponCallback delivers the
        // CouponBean.
        api.getCouponList(companyId, type).enqueue(new CouponCallback(this, callback));
    }

    // ==================== 账户设置 ====================

    /** 获取账户列表 */
    public void getAccountList(NetworkCallback<AccountListBean> callback) {
        // AccountListCallback delivers the AccountListBean to callback.
        api.getAccountList().enqueue(new AccountListCallback(this, callback));
    }

    /** 添加账户 */
    public void addAccount(int type, String trueName, String account, String bankId,
                           NetworkCallback<IdBean> callback) {
        // The order type, trueName, account, bankId must match the PersonApi.addAccount
        // declaration. Only type is an int, so the compiler guards nothing else.
        api.addAccount(type, trueName, account, bankId).enqueue(new IdentityCallback(this, callback));
    }

    /** 删除账户 */
    public void deleteAccount(String accountId, NetworkCallback<String> callback) {
        // SubmitCallback delivers the String reply of the delete.
        api.deleteAccount(accountId).enqueue(new SubmitCallback(this, callback));
    }

    // ==================== 提现 ====================

    /** 获取可提现金额 */
    public void getWillCash(NetworkCallback<WillCashBean> callback) {
        // Sent to getWillCash with no arguments; WithdrawCallback delivers the WillCashBean.
        api.getWillCash().enqueue(new WithdrawCallback(this, callback));
    }

    /** 提交结算申请 */
    public void submitSettleApply(String accountId, String code, String fee, NetworkCallback<String> callback) {
        // fee is a String and is sent unparsed, so formatting the amount is up to the caller; the
        // order is accountId, code, fee.
        api.submitSettleApply(accountId, code, fee).enqueue(new StatusCallback(this, callback));
    }

    /** 获取结算记录 */
    public void getSettleRecord(String f, int page, NetworkCallback<SettleRecordBean> callback) {
        // f and page are forwarded to getSettleRecords in that order; SettleRecordCallback
        // delivers the SettleRecordBean.
        api.getSettleRecords(f, page).enqueue(new SettleRecordCallback(this, callback));
    }

    /** 取消结算申请 */
    public void cancelSettleApply(int id, NetworkCallback<String> callback) {
        // Unlike most ids here, id is an int; ReasonCallback delivers the String reply.
        api.cancelSettleApply(id).enqueue(new ReasonCallback(this, callback));
    }

    // ==================== 经销商 ====================

    /** 获取经销商列表 */
    public void getDistributorList(String keyword, int page, NetworkCallback<DistributorListBean> callback) {
        // keyword and page go to getDistributorList; DistributorListCallback delivers the
        // DistributorListBean.
        api.getDistributorList(keyword, page).enqueue(new DistributorListCallback(this, callback));
    }

    /** 获取经销商编辑信息 */
    public void getEditDistributor(String id, NetworkCallback<EditDistributorBean> callback) {
        // EditDistributorCallback delivers the EditDistributorBean for this id.
        api.getEditDistributor(id).enqueue(new EditDistributorCallback(this, callback));
    }

    // ==================== 保存经销商 ====================

    /** 保存经销商信息 */
    public void submitDistributor(String id, String companyName, String creditCode, String legalPerson,
                                  String phone, String bankName, String bankAccount, String bankBranch,
                                  String address, String bizLicenseImg, String wxImg, String aliImg,
                                  int status, NetworkCallback<IdBean> callback) {
        // Thirteen values go to saveDistributor in parameter order; twelve are Strings and only
        // status is an int, so swapped text fields still compile. IdResultCallback delivers the
        // IdBean.
        api.saveDistributor(id, companyName, creditCode, legalPerson, phone,
                bankName, bankAccount, bankBranch, address, bizLicenseImg,
                wxImg, aliImg, status).enqueue(new IdResultCallback(this, callback));
    }

    // ==================== 经销商详情 ====================

    /** 获取经销商详情 */
    public void getDistributorDetail(String id, NetworkCallback<DistributorDetailBean> callback) {
        // DistributorDetailCallback delivers the DistributorDetailBean for id.
        api.getDistributorDetail(id).enqueue(new DistributorDetailCallback(this, callback));
    }

    // ==================== 删除经销商 ====================

    /** 删除经销商 */
    public void removeDistributor(String id, NetworkCallback<String> callback) {
        // Named remove here but calls deleteDistributor; StringResultCallback delivers the String
        // reply.
        api.deleteDistributor(id).enqueue(new StringResultCallback(this, callback));
    }

    // ==================== 账单记录 ====================

    /** 获取账单列表 */
    public void getBillList(String userId, String keyword, int page, NetworkCallback<BillListBean> callback) {
        // userId, keyword and page are sent in that order; BillListCallback delivers the
        // BillListBean.
        api.getBillList(userId, keyword, page).enqueue(new BillListCallback(this, callback));
    }

    /** 获取账单详情 */
    public void getBillDetail(String id, NetworkCallback<BillDetailBean> callback) {
        // BillDetailCallback delivers the BillDetailBean for id.
        api.getBillDetail(id).enqueue(new BillDetailCallback(this, callback));
    }

    // ==================== 经销商比例 ====================

    /** 获取经销商比例 */
    public void getRange(NetworkCallback<RangeBean> callback) {
        // Calls getDistributorRate with no arguments; RangeCallback delivers the RangeBean.
        api.getDistributorRate().enqueue(new RangeCallback(this, callback));
    }

    // ==================== 查询补贴账单 ====================

    /** 查询补贴账单 */
    public void getSubsidy(String id, String registerPrice, int page, NetworkCallback<SubsidyBean> callback) {
        // registerPrice stays a String and is sent unparsed between id and page;
        // SubsidyBillCallback delivers the SubsidyBean.
        api.getSubsidyBill(id, registerPrice, page).enqueue(new SubsidyBillCallback(this, callback));
    }

    // ==================== 地区列表 ====================

    /** 获取地区列表 */
    public void getLocation(NetworkCallback<LocationBean> callback) {
        // Calls getRegions with no arguments; LocationCallback delivers the common LocationBean.
        api.getRegions().enqueue(new LocationCallback(this, callback));
    }

    // ==================== 经销商关联导购 ====================

    /** 获取导购列表 */
    public void getGuide(String id, int page, NetworkCallback<GuideBean> callback) {
        // id and page go to getGuideList; GuideListCallback delivers the GuideBean.
        api.getGuideList(id, page).enqueue(new GuideListCallback(this, callback));
    }

    /** 获取导购详情 */
    public void getGuideDetail(String id, NetworkCallback<GuideDetailBean> callback) {
        // Differs from getGuideDetails by one letter: this returns GuideDetailBean through
        // GuideDetailCallback, the other GuideDetailsBean through GuideDetailsCallback.
        api.getGuideDetail(id).enqueue(new GuideDetailCallback(this, callback));
    }

    // ==================== 导购保存/删除/统计 ====================

    /** 保存导购信息 */
    public void submitGuide(String id, String name, String phone, String code, String storeId,
                            String accountId, String positionId, int sex, String bizLicenseImg,
                            String guideImg, NetworkCallback<IdBean> callback) {
        // Ten values go to saveSalesman in parameter order, with sex the only int, in eighth
        // place; IdActionCallback delivers the IdBean.
        api.saveSalesman(id, name, phone, code, storeId, accountId, positionId, sex, bizLicenseImg, guideImg)
                .enqueue(new IdActionCallback(this, callback));
    }

    /** 删除导购 */
    public void deleteSalesman(int id, NetworkCallback<String> callback) {
        // id is an int here; StringOpCallback delivers the String reply.
        api.deleteSalesman(id).enqueue(new StringOpCallback(this, callback));
    }

    /** 导购提成统计 */
    public void getGuideDetails(String id, NetworkCallback<GuideDetailsBean> callback) {
        // Sent to getGuideDetails, not getGuideDetail; GuideDetailsCallback delivers the
        // GuideDetailsBean.
        api.getGuideDetails(id).enqueue(new GuideDetailsCallback(this, callback));
    }

    // ==================== 订单查询 ====================

    /** 查询订单记录列表 */
    public void getOrderList(String userId, String tab, int page, NetworkCallback<OrderListBean> callback) {
        // The user id goes out as the "to" field and the status as "tab", in the same order as
        // getTraditionOrderList.
        api.getOrderList(userId, tab, page).enqueue(new OrderListCallback(this, callback));
    }

    /** 查询传统订单记录 */
    public void getTraditionOrderList(String userId, String tab, int page,
                                      final NetworkCallback<OrderListBean> callback) {
        // Takes the same three values as getOrderList, but sends them to the tradition orders
        // path.
        api.getTraditionOrderList(userId, tab, page).enqueue(new TypedOrderListCallback(this, callback));
    }

    // ==================== 保存手机号 ====================

    /** 保存手机号 */
    public void savePhone(String mobile, String code, NetworkCallback<String> callback) {
        // mobile then code; StringPairCallback delivers the String reply.
        api.savePhone(mobile, code).enqueue(new StringPairCallback(this, callback));
    }

    // ==================== 会员列表 ====================

    /** 会员列表 */
    public void getVip(String id, int page, final NetworkCallback<VipBean> callback) {
        // id and page go to getVipList; VipCallback delivers the VipBean.
        api.getVipList(id, page).enqueue(new VipCallback(this, callback));
    }

    // ==================== 会员卡信息 ====================

    /** 会员卡信息 */
    public void getCard(String id, NetworkCallback<CardBean> callback) {
        // CardCallback delivers the CardBean for id.
        api.getCard(id).enqueue(new CardCallback(this, callback));
    }

    // ==================== 重置会员密码 ====================

    /** 重置会员（门店）的登录密码 */
    public void resetStorePassword(String id, String password, String repassword, NetworkCallback<String> callback) {
        // password and repassword are passed in this order to resetStorePassword. Both are
        // Strings, so swapping them would not be caught at compile time.
        api.resetStorePassword(id, password, repassword).enqueue(new StringTripleCallback(this, callback));
    }

    /** 待结算列表 */
    public void getWaitSettle(String id, int page, NetworkCallback<WaitSettleBean> callback) {
        // id and page go to getWaitSettleList; WaitSettleCallback delivers the WaitSettleBean.
        api.getWaitSettleList(id, page).enqueue(new WaitSettleCallback(this, callback));
    }
}
