/*
 * Drives the user's 我的 page: a profile header, buyer and store order badges, a 4-column grid of
 * feature entries, and taps that open other screens by view id, by view tag or through ARouter
 * paths. Loading is lazy: initData creates the presenter, loadData asks it for the profile, and
 * onResult caches personInfo, tabs and manages before redrawing the header, both badge rows and
 * the grid adapter. After that, EventBus events and onEventHandled codes patch the cached counts
 * and redraw them locally instead of requesting again. The name and avatar handlers dereference
 * personInfo, so they rely on onResult having run first.
 */
package com.calverex.personmodule.view.wallet;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.ResponseHandler;
import com.calverex.common.holder.StringHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.LogUtils;
import com.calverex.common.util.SpHelper;
import com.calverex.common.widget.WebViewActivity;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.MineAdapter;
import com.calverex.personmodule.data.model.StringValue;
import com.calverex.personmodule.data.model.StringValueAlt;
import com.calverex.personmodule.data.bean.PersonInfoBean;
import com.calverex.personmodule.presenter.PersonInfoPresenter;
import com.calverex.personmodule.view.AddressManagerActivity;
import com.calverex.personmodule.view.LogisticsManagerActivity;
import com.calverex.personmodule.view.MineCardActivity;
import com.calverex.personmodule.view.MineCouponActivity;
import com.calverex.personmodule.view.MineGuideActivity;
import com.calverex.personmodule.view.MineSettingActivity;
import com.calverex.personmodule.view.MineSubsidyActivity;
import com.calverex.personmodule.view.MyCollectActivity;
import com.calverex.personmodule.view.MyFootActivity;
import com.calverex.personmodule.view.PersonInfoActivity;
import com.calverex.personmodule.view.PersonInfoView;
import com.calverex.personmodule.view.VipActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
  用户的 我的
 */
@Route(path = "/person/mine")
public class MineFragment extends BaseFragment implements View.OnClickListener,PersonInfoView{
    /**
     * View references looked up once in initView; the ones given this fragment as click listener
     * are matched by id in onViewClick.
     */
    private ImageView settingView;//设置的跳转
    private RelativeLayout headTopLayout;//顶部布局
    private CircleImageView headImage;//头像
    private TextView nameText;//用户名
    private RelativeLayout mineLayout;//更多 资料修改
    private RelativeLayout headLayout;//头像布局
    private TextView myOrderText;//我的订单
    private TextView allOrder;//全部订单
    private TextView waitPay;//待付款
    private TextView delivery;//待发货
    private TextView waitReceive;//待收货
    private TextView waitEvaluate;//待评价
    private TextView refund;//退款
    private TextView collect;//我的收藏
    private TextView addressManager;//地址管理
    private TextView router;//我的足迹
    private TextView capital;//我的补贴商
    private TextView feed;//意见反馈
    private TextView link;//链接
    private TextView about;//关于
    private TextView wallet;//我的钱包
    private RecyclerView recyclerView;//item的展示

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_fragment;
    }

    /**
     * Badge labels next to the buyer order entries, filled from tabs by updateOrderCounts and
     * hidden whenever their count is not positive.
     */
    private TextView waitPayNum, deliveryNum, waitReceiveNum, waitEvaluateNum;
    private LinearLayout container;
    /**
     * Store order entries and their badges; the entries open the /order/store route with a tab
     * index, and the badges are driven by manages through updateStoreCounts.
     */
    private TextView storeAllOrder, storeWaitAudit, storeWaitPay, storeWaitDeliver, storeWaitReceive;
    private TextView storeWaitAuditNum, storeWaitPayNum, storeWaitDeliverNum, storeWaitReceiveNum;
    private TextView afterSaleNum;
    /**
     * Purchase and sale entries that open /car and /order/orderList routes in onViewClick.
     */
    private TextView purchaseList, purchasePlist, wareHouse, purchaseOrder, saleOrder;

    @Override
    protected final void initView(View rootView) {
        // container is also the view returned by getLoadingTarget.
        container = rootView.findViewById(R.id.container);
        settingView = rootView.findViewById(R.id.iv_mine_setup);//设置
        settingView.setOnClickListener(this);
        //顶上布局显示
        headTopLayout = rootView.findViewById(R.id.mine_head_top_rl);
        headImage = rootView.findViewById(R.id.iv_mine_head);
        nameText = rootView.findViewById(R.id.tv_mine_name);
        mineLayout = rootView.findViewById(R.id.rl_mine);
        mineLayout.setOnClickListener(this);
        headLayout = rootView.findViewById(R.id.mine_head_rl);//头像布局
        myOrderText = rootView.findViewById(R.id.tv_my_order);//订单
        //订单列表
        allOrder = rootView.findViewById(R.id.tv_all_order);
        allOrder.setOnClickListener(this);
        waitPay = rootView.findViewById(R.id.tv_wait_pay);
        waitPay.setOnClickListener(this);
        delivery = rootView.findViewById(R.id.tv_delivery);
        delivery.setOnClickListener(this);
        waitReceive = rootView.findViewById(R.id.tv_wait_receive);
        waitReceive.setOnClickListener(this);
        waitEvaluate = rootView.findViewById(R.id.tv_wait_evaluate);
        waitEvaluate.setOnClickListener(this);
        refund = rootView.findViewById(R.id.tv_refund);
        refund.setOnClickListener(this);
        collect = rootView.findViewById(R.id.tv_collect);
        collect.setOnClickListener(this);
        addressManager = rootView.findViewById(R.id.tv_address_manager);
        addressManager.setOnClickListener(this);
        router = rootView.findViewById(R.id.tv_router);
        router.setOnClickListener(this);
        capital = rootView.findViewById(R.id.tv_capital);
        feed = rootView.findViewById(R.id.tv_feed);
        link = rootView.findViewById(R.id.tv_link);
        about = rootView.findViewById(R.id.tv_about);
        wallet = rootView.findViewById(R.id.tv_mine_wallet);
        wallet.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.rv);
        // The adapter is created here with this fragment as listener, so grid taps arrive in
        // onItemAction and the adapter already exists when onResult binds data to it.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MineAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        waitPayNum = rootView.findViewById(R.id.tv_wait_pay_num);
        deliveryNum = rootView.findViewById(R.id.tv_delivery_num);
        waitReceiveNum = rootView.findViewById(R.id.tv_wait_receive_num);
        waitEvaluateNum = rootView.findViewById(R.id.tv_wait_evaluate_num);
        storeAllOrder = rootView.findViewById(R.id.tv_store_all_order);
        storeAllOrder.setOnClickListener(this);
        storeWaitAudit = rootView.findViewById(R.id.tv_store_wait_audit);
        storeWaitAudit.setOnClickListener(this);
        storeWaitPay = rootView.findViewById(R.id.tv_store_wait_pay);
        storeWaitPay.setOnClickListener(this);
        storeWaitDeliver = rootView.findViewById(R.id.tv_store_wait_deliver);
        storeWaitDeliver.setOnClickListener(this);
        storeWaitReceive = rootView.findViewById(R.id.tv_store_wait_receive);
        storeWaitReceive.setOnClickListener(this);
        storeWaitAuditNum = rootView.findViewById(R.id.tv_store_wait_audit_num);
        storeWaitPayNum = rootView.findViewById(R.id.tv_store_wait_pay_num);
        storeWaitDeliverNum = rootView.findViewById(R.id.tv_store_wait_deliver_num);
        storeWaitReceiveNum = rootView.findViewById(R.id.tv_store_wait_receive_num);
        afterSaleNum = rootView.findViewById(R.id.tv_after_sale_num);
        purchaseList = rootView.findViewById(R.id.tv_purchase_list);
        purchaseList.setOnClickListener(this);
        purchasePlist = rootView.findViewById(R.id.tv_purchase_plist);
        purchasePlist.setOnClickListener(this);
        wareHouse = rootView.findViewById(R.id.tv_ware_house);
        wareHouse.setOnClickListener(this);
        purchaseOrder = rootView.findViewById(R.id.tv_purchase_order);
        purchaseOrder.setOnClickListener(this);
        saleOrder = rootView.findViewById(R.id.tv_sale_order);
        saleOrder.setOnClickListener(this);
    }
    @Override
    protected final View getLoadingTarget() {
        return container;
    }
    @Override
    protected final boolean isLazyLoad() {
        // Opts into BaseFragment's lazy mode, so the base class decides when loadData runs.
        return true;
    }
    /**
     * Last loaded profile, null until the first onResult; it is handed to PersonInfoActivity and
     * patched by the name and avatar events.
     */
    private PersonInfoBean personInfo;
    private MineAdapter adapter;
    private PersonInfoPresenter presenter;

    @Override
    protected final void loadData() {
        // Needs the presenter from initData; the answer comes back through onRequestStart,
        // onResult or onError.
        presenter.loadPersonInfo();
    }
    @Override
    protected final void initData(Bundle arguments) {
        // The presenter is bound to this fragment as its view, which is how results reach
        // onResult.
        presenter = new PersonInfoPresenter(this);
    }
    @Override
    protected final void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_mine_setup) {
            MineSettingActivity.start(getContext());
        } else if (id == R.id.rl_mine) {// 修改个人信息
            // personInfo is still null if the row is tapped before the first result arrives.
            PersonInfoActivity.start(getContext(), personInfo);
        } else if (id == R.id.tv_all_order) {// 所有订单
            // Without an index the order screen opens on its default tab; the buyer entries below
            // pass index 1 to 5 for 待付款, 待发货, 待收货, 待评价 and 退款 in that order.
            ARouter.getInstance().build("/order/all").navigation();
        } else if (id == R.id.tv_wait_pay) {// 待付款
            ARouter.getInstance().build("/order/all")
                    .withInt("index", 1)
                    .navigation();
        } else if (id == R.id.tv_delivery) {// 待发货
            ARouter.getInstance().build("/order/all")
                    .withInt("index", 2)
                    .navigation();
        } else if (id == R.id.tv_wait_receive) {// 待收货
            ARouter.getInstance().build("/order/all")
                    .withInt("index", 3)
                    .navigation();
        } else if (id == R.id.tv_wait_evaluate) {// 待评价
            ARouter.getInstance().build("/order/all")
                    .withInt("index", 4)
                    .navigation();
        } else if (id == R.id.tv_refund) {//退款
            ARouter.getInstance().build("/order/all")
                    .withInt("index", 5)
                    .navigation();
        } else if (id == R.id.tv_collect) {// 我的收藏
            MyCollectActivity.start(getContext());
        } else if (id == R.id.tv_address_manager) {// 地址管理
            AddressManagerActivity.start(getContext());
        } else if (id == R.id.tv_router) {// 我的足迹
            MyFootActivity.start(getContext());
        } else if (id == R.id.tv_store_all_order) {// 门店订单
            // The store indices are not in label order: all orders passes 4, while 待审核 passes none
            // and so gets the store screen's default tab; pay, deliver and receive pass 1, 2 and
            // 3.
            ARouter.getInstance().build("/order/store").withInt("index", 4).navigation();
        } else if (id == R.id.tv_store_wait_audit) {// 待审核
            ARouter.getInstance().build("/order/store").navigation();
        } else if (id == R.id.tv_store_wait_pay) {// 待付款
            ARouter.getInstance().build("/order/store").withInt("index", 1).navigation();
        } else if (id == R.id.tv_store_wait_deliver) {// 待出货
            ARouter.getInstance().build("/order/store").withInt("index", 2).navigation();
        } else if (id == R.id.tv_store_wait_receive) {// 待收货
            ARouter.getInstance().build("/order/store").withInt("index", 3).navigation();
        } else if (id == R.id.tv_capital) {// 我的补贴商
        } else if (id == R.id.tv_feed) {//意见反馈
        } else if (id == R.id.tv_link) {//链接
        } else if (id == R.id.tv_about) {// 关于
        } else if (id == R.id.tv_mine_wallet) {// 我的钱包
            WalletActivity.start(getContext());
        } else if (id == R.id.tv_purchase_list) {// 我的采购单
            ARouter.getInstance().build("/car/purchase").navigation();
        } else if (id == R.id.tv_purchase_plist) {// 采购清单
            ARouter.getInstance().build("/car/purchaselist").navigation();
        } else if (id == R.id.tv_ware_house) {// 货源仓
            ARouter.getInstance().build("/car/warehouse").navigation();
        } else if (id == R.id.tv_purchase_order) {// 采购单
            // Purchase and sale orders share one route and differ only by is_sale, both opening at
            // index 0.
            ARouter.getInstance().build("/order/orderList")
                    .withBoolean("is_sale", false)
                    .withInt("index", 0)
                    .navigation();
        } else if (id == R.id.tv_sale_order) {// 销售单
            ARouter.getInstance().build("/order/orderList")
                    .withBoolean("is_sale", true)
                    .withInt("index", 0)
                    .navigation();
        }
    }

    @Override
    public final void onItemAction(Object item, int position) {
        // The stored user id feeds the business card screen and the mall link below.
        String userId = SpHelper.getInstance().getString("id");
        // item is the tapped grid View and its String tag is the label matched here; a view
        // without a tag does nothing, as does a tag that matches no branch.
        String tag = (String) ((View) item).getTag();
        if (tag != null) {
            if (tag.equals("我的钱包")) {
                WalletActivity.start(getContext());
            } else if (tag.equals("我的补贴金")) {// 补贴金
                // The subsidy screen receives the title text currently shown in that item's
                // title_tv.
                MineSubsidyActivity.start(getContext(), ((TextView) ((View) item).findViewById(R.id.title_tv)).getText().toString());
            } else if (tag.equals("我的优惠券")) {
                MineCouponActivity.start(getContext());
            } else if (tag.equals("我的足迹")) {
                MyFootActivity.start(getContext());
            } else if (tag.equals("地址管理")) {
                AddressManagerActivity.start(getContext());
            } else if (tag.equals("物流管理")) {
                LogisticsManagerActivity.start(getContext());
            } else if (tag.equals("我的收藏")) {
                MyCollectActivity.start(getContext());
            } else if (tag.equals("我的分销商")) {
                DistributorListActivity.launch(getContext());
            } else if (tag.equals("我的导购员")) {
                MineGuideActivity.start(getContext());
            } else if (tag.equals("会员管理")) {
                VipActivity.start(getContext());
            } else if (tag.equals("我的名片")) {
                MineCardActivity.start(getContext(), userId);
            } else if (tag.equals("我的商城")) {
                // String.replace swaps every occurrence of www in BASE_URL_ALT for m, then the
                // user id is appended as the pid query parameter.
                String url = ResponseHandler.BASE_URL_ALT.replace("www", "m") + "?pid=" + userId;
                LogUtils.logError(url);
                WebViewActivity.start(getContext(), url);
            }
        }
    }

    @Override
    public final void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<PersonInfoBean> result) {
        // Assumes a non-null result with non-null tabs and manages; the counter methods below
        // dereference them without checks.
        stopLoading();
        personInfo = result.getResult();
        // The avatar URL gets the !360px suffix, the same one used when the avatar event arrives,
        // with mine_photo as the placeholder image.
        ImageLoader.getInstance().loadImageWithPlaceholder(personInfo.getAvatar() + "!360px", R.mipmap.mine_photo, headImage);
        // An empty nickname shows 未设置用户名 instead of a blank name.
        nameText.setText("".equals(personInfo.getNickname()) ? "未设置用户名" : personInfo.getNickname());
        // tabs and manages are cached so later events can adjust the counts without a new request.
        tabs = personInfo.getTabs();
        manages = personInfo.getManages();
        updateOrderCounts();
        updateStoreCounts();
        adapter.bindPersonInfo(personInfo);
    }

    /**
     * Buyer and store order counters from the last result; null until onResult, which is why the
     * event handlers check them first.
     */
    private PersonInfoBean.TabsBean tabs;
    private PersonInfoBean.ManagesBean manages;

    /**
     * Each buyer badge shows its number only when the count is above zero and is GONE otherwise,
     * so a count pushed to zero or below by the event handlers just disappears. For example pay 3
     * shows 3 on waitPayNum and pay 0 hides it. received feeds the 待发货 badge, receipt 待收货 and
     * comment 待评价.
     */
    private void updateOrderCounts() {
        if (tabs.getPay() > 0) {
            waitPayNum.setVisibility(View.VISIBLE);
            waitPayNum.setText("" + tabs.getPay());
        } else {
            waitPayNum.setVisibility(View.GONE);
        }
        if (tabs.getReceived() > 0) {
            deliveryNum.setVisibility(View.VISIBLE);
            deliveryNum.setText("" + tabs.getReceived());
        } else {
            deliveryNum.setVisibility(View.GONE);
        }
        if (tabs.getReceipt() > 0) {
            waitReceiveNum.setVisibility(View.VISIBLE);
            waitReceiveNum.setText("" + tabs.getReceipt());
        } else {
            waitReceiveNum.setVisibility(View.GONE);
        }
        if (tabs.getComment() > 0) {
            waitEvaluateNum.setVisibility(View.VISIBLE);
            waitEvaluateNum.setText("" + tabs.getComment());

        } else {
            waitEvaluateNum.setVisibility(View.GONE);
        }
    }

    /**
     * Same show-if-positive rule for the store badges: audit drives 待审核, pay 待付款, received 待出货 and
     * receipt 待收货.
     */
    private void updateStoreCounts() {
        if (manages.getAudit() > 0) {
            storeWaitAuditNum.setVisibility(View.VISIBLE);
            storeWaitAuditNum.setText("" + manages.getAudit());
        } else {
            storeWaitAuditNum.setVisibility(View.GONE);
        }
        if (manages.getPay() > 0) {
            storeWaitPayNum.setVisibility(View.VISIBLE);
            storeWaitPayNum.setText("" + manages.getPay());
        } else {
            storeWaitPayNum.setVisibility(View.GONE);
        }
        if (manages.getReceived() > 0) {
            storeWaitDeliverNum.setVisibility(View.VISIBLE);
            storeWaitDeliverNum.setText("" + manages.getReceived());
        } else {
            storeWaitDeliverNum.setVisibility(View.GONE);
        }
        if (manages.getReceipt() > 0) {
            storeWaitReceiveNum.setVisibility(View.VISIBLE);
            storeWaitReceiveNum.setText("" + manages.getReceipt());
        } else {
            storeWaitReceiveNum.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(String error, int type) {
        loadingLayout.showError();
    }

    /**
     * 修改用户名成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeNameEvent(StringValueAlt event) {
        // Both the model and the label change, so a later tap on the profile row passes the new
        // nickname to PersonInfoActivity.
        personInfo.setNickname(event.getText());
        nameText.setText(event.getText());
    }

    /**
     * update head image
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChanegHeadEvent(StringValue event) {
        // The model keeps the bare URL while the loaded image uses the !360px suffix, matching
        // onResult.
        personInfo.setAvatar(event.getText());
        ImageLoader.getInstance().loadImageWithPlaceholder(event.getText() + "!360px", R.mipmap.mine_photo, headImage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeMyOrderNumEvent(StringHolder event) {
        // An order event that arrives before the first result is dropped, since there are no
        // counts to adjust yet.
        if (tabs == null) {
            return;
        }
        // Each value moves counts between buyer states: wait_pay adds one to pay, pay moves one
        // from pay to received, wait_receive moves one from receipt to comment, wait_comment
        // removes one from comment, cancel one from pay, and wait_send one from received. Example:
        // pay 2 and received 0 followed by pay gives pay 1 and received 1. Unknown values change
        // nothing, but the badges are still redrawn.
        switch (event.getValue()) {
            case "wait_pay":
                tabs.setPay(tabs.getPay() + 1);
                break;
            case "pay":
                tabs.setPay(tabs.getPay() - 1);
                tabs.setReceived(tabs.getReceived() + 1);
                break;
            case "wait_receive":
                tabs.setReceipt(tabs.getReceipt() - 1);
                tabs.setComment(tabs.getComment() + 1);
                break;
            case "wait_comment":
                tabs.setComment(tabs.getComment() - 1);
                break;
            case "cancel":
                tabs.setPay(tabs.getPay() - 1);
                break;
            case "wait_send":
                tabs.setReceived(tabs.getReceived() - 1);
                break;
        }
        updateOrderCounts();
    }

    @Override
    protected final void onEventHandled(int what, Object data) {
        // Codes not listed are ignored. 64 hands the String payload to the adapter's subsidy
        // deduction, 16 and 9 lower and raise the coupon count by one, and 19 moves one store
        // order from audit to received and redraws the store badges.
        switch (what) {
            case 64:
                adapter.deductSubsidy((String) data);
                break;

            case 16:
                adapter.updateCouponCount(-1);
                break;

            case 9:
                adapter.updateCouponCount(1);
                break;
            case 19:
                // manages is null before the first result, so code 19 is ignored until then.
                if (manages == null) {
                    break;
                }
                manages.setAudit(manages.getAudit() - 1);
                manages.setReceived(manages.getReceived() + 1);
                updateStoreCounts();
                break;
        }
    }
}
