/*
 * Shows the shopping cart as groups of items, keeps a running total price and selected count as
 * items are ticked, and pages in a two-column grid of recommended goods below it. Item clicks from
 * both adapters arrive in onItemAction, which saves the clicked view, bean, group list and
 * position in fields. The presenter's later callbacks, onDeleteResult and onUpdateResult, act on
 * those saved fields, so they assume no other item action came in between. The isDelete flag
 * decides whether a deletion result removes one item or every selected item. updateSelection
 * recomputes the total, the count label and the select-all state from one item's change.
 */
package com.calverex.paymodule.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.CommentAdapter;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ArithUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.AmmountView;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.dialog.TipsDialog;
import com.calverex.paymodule.R;
import com.calverex.paymodule.adapter.CarAdapter;
import com.calverex.paymodule.data.bean.CarBean;
import com.calverex.paymodule.presenter.CartPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;
import java.util.List;

@Route(path = "/car/car")
public class CartFragment extends BaseFragment implements CartView {

    /**
     * Builds an instance with "from" set to true; initData copies it into fromArgs so that
     * initView shows the top bar's left button.
     */
    public static CartFragment newInstance(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("from",true);
        CartFragment fragment = new CartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean fromArgs;

    private TopBarView topBar;
    private NestedScrollView scrollView;
    private LinearLayout containerLl;
    private TextView editTv;
    CartPresenter cartPresenter;
    CarAdapter cartAdapter;
    private RecyclerView cartRv;
    private CommentAdapter commentAdapter;
    private RecyclerView commentRv;
    private int page = 1;
    private Object lock = new Object();
    private SmartRefreshLayout refreshLayout;
    private TextView allSelTv;
    private TextView settleTv;
    private RelativeLayout bottomRl;
    private LinearLayout settleLl;
    private TextView collectTv;
    private TextView delTv;
    private LinearLayout editLl;

    @Override
    protected void initData(Bundle data) {
        cartPresenter = new CartPresenter(this);
        // Without a "from" entry this is false and the left button is not made visible.
        fromArgs = data.getBoolean("from",false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_fragment;
    }

    @Override
    protected void initView(View view) {
        topBar = (TopBarView) view.findViewById(R.id.top);
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll);
        containerLl = (LinearLayout) view.findViewById(R.id.container);
        editTv = (TextView) view.findViewById(R.id.tv_edit);
        editTv.setOnClickListener(this);
        // The tag holds the edit toggle: true means the next click enters edit mode, and
        // onViewClick flips it on each click.
        editTv.setTag(true);
        cartAdapter = new CarAdapter(getContext());
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        cartRv = (RecyclerView) view.findViewById(R.id.rv);
        cartRv.setNestedScrollingEnabled(false);
        commentRv = (RecyclerView) view.findViewById(R.id.rv_comments);
        commentRv.setNestedScrollingEnabled(false);
        cartRv.setLayoutManager(new LinearLayoutManager(getContext()));
        commentRv.setLayoutManager(new GridLayoutManager(getContext(),2));
        SwipeItemLayout.SwipeTouchListener itemLayout = new SwipeItemLayout.SwipeTouchListener(getContext());
        cartAdapter.setSwipeListener(itemLayout);
        cartAdapter.setListener(this);
        cartRv.setAdapter(cartAdapter);
        // The comment adapter gets the shared lock object and reports its clicks to this fragment,
        // which handles them in onItemAction.
        commentAdapter = new CommentAdapter(getContext(),lock);
        commentAdapter.setListener(this);
        commentRv.setAdapter(commentAdapter);
        allSelTv = (TextView)view.findViewById(R.id.tv_all);
        allSelTv.setOnClickListener(this);
        settleTv = (TextView) view.findViewById(R.id.tv_settle);
        bottomRl = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        settleLl = (LinearLayout) view.findViewById(R.id.ll_settle);
        collectTv = (TextView) view.findViewById(R.id.tv_collect);
        delTv = (TextView) view.findViewById(R.id.tv_del);
        delTv.setOnClickListener(this);
        editLl = (LinearLayout) view.findViewById(R.id.ll_edit);
        settleTv.setOnClickListener(this);
        cartAdapter.setListener(this);
        totalPriceTv = (TextView)view.findViewById(R.id.tv_total_price);
        if(fromArgs){
            topBar.setLeftVisible(View.VISIBLE);
        }
    }

    @Override
    protected View getLoadingTarget() {
        return containerLl;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * A refresh reloads the cart, while loading more fetches the next comment page.
     */
    @Override
    protected void onRefreshRequested() {
        cartPresenter.loadCart();
    }

    @Override
    protected void onLoadMoreRequested() {
        cartPresenter.loadRecommend(page);
    }

    @Override
    protected void loadData() {
        cartPresenter.loadCart();
        cartPresenter.loadRecommend(page);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit) {
            // When f is true the button shows its finish text, hides the settle bar and shows the
            // edit bar with delete and collect; the next click reverses all three.
            boolean f = (boolean) v.getTag();
            editTv.setText(f ? getStringRes(R.string.car_finfish):getStringRes(R.string.car_edit));
            settleLl.setVisibility(f ?  View.GONE: View.VISIBLE);
            editLl.setVisibility(f ? View.VISIBLE:View.GONE);
            v.setTag(!f);
        } else if (id == R.id.tv_settle) {
            // The settle button passes the current selected count and all groups to
            // settleSelectedGoods.
            cartPresenter.settleSelectedGoods(selectedCount,cartAdapter.getItems());
        } else if (id == R.id.tv_all) {
            // isSelected is the state before the click. The totals are zeroed first, so when
            // selecting, the sum built through updateSelection equals the total of the toggled
            // items; only items whose isInvalid() returns true are toggled.
            boolean isSelected = allSelTv.isSelected();
            allSelTv.setSelected(!isSelected);
            totalPrice = 0;
            selectedCount = 0;
            if(cartAdapter.getItems() != null){
                for(List<CarBean.UseBean> useBeans : cartAdapter.getItems()){
                    for(CarBean.UseBean useBean : useBeans){
                        if(useBean.isInvalid()){
                            useBean.setSel(!isSelected);
                            // When the bean holds no checkbox view, only its flag changes.
                            if(useBean.getmIvSel() != null)
                                useBean.getmIvSel().setSelected(!isSelected);
                            //更新金额
                            if(!isSelected)updateSelection(useBean);
                        }
                    }
                }
                // When clearing, updateSelection is never called, so the labels are reset here;
                // the select-all state stays as it was set above.
                if(isSelected){
                    totalPrice = 0;
                    totalPriceTv.setText("0.00");
                    settleTv.setText("去结算(" + selectedCount + ")");

                }
            }
        } else if (id == R.id.tv_del) {
            // false tells onUpdateResult to remove every selected item instead of only
            // currentBean; the presenter is asked only when the cart has at least one group.
            isDelete = false;
            if(cartAdapter.getItems() != null && cartAdapter.getItems().size()>0){
                cartPresenter.confirmDeleteSelected(cartAdapter.getItems());
            }
        }
    }

    private boolean isAdd;

    private View currentView;
    private CarBean.UseBean currentBean;
    private List<CarBean.UseBean> currentList;
    private int  currentPosition;

    private double totalPrice = 0;
    private int selectedCount = 0;

    private TextView totalPriceTv;

    @Override
    public void onItemAction(Object data, int position) {
        // data must be the clicked View; its tag carries a cart item, a whole group list, or a
        // CommentBean.ListBean for the recommendation grid. The saved fields outlive this call and
        // are read by the presenter callbacks.
        currentView = (View) data;
        Object tag = currentView.getTag();
        if(tag instanceof CarBean.UseBean){
            currentBean = (CarBean.UseBean) tag;
        }else if(tag instanceof List){
            currentList = (List) tag;
        }
        currentPosition = position;
        int id = currentView.getId();
        if (id == R.id.iv_sel) {
            //position为-1时只从总价和数量中扣除该商品，不刷新界面文字
            if(currentPosition == -1){
                // Example: price "12.50" with amount 2 removes 25.0 from the total and one from
                // the count, and each is floored at zero.
                double deletePrice = ArithUtils.multiplyStrings(currentBean.getPrice(),""+currentBean.getAmount());
                totalPrice = totalPrice - deletePrice;
                selectedCount--;
                selectedCount = selectedCount < 0 ? 0 : selectedCount;
                totalPrice = totalPrice < 0 ? 0:totalPrice;
            }else{
                updateSelection(currentBean);
            }
        } else if (id == R.id.tv_brand) {
            // Each bean's isSel decides whether it is added or subtracted, so the group's flags
            // must already hold their new state when this runs.
            for(CarBean.UseBean useBean : currentList){
                updateSelection(useBean);
            }
        } else if (id == R.id.tv_ammount) {
            // The direction is kept in isAdd because onDeleteResult applies it once the presenter
            // reports back.
            isAdd = ((AmmountView)currentView).isAddClicked();
            cartPresenter.changeAmount(isAdd,currentBean);
        } else if (id == R.id.tv_del) {
            // true makes onUpdateResult remove only this bean, from group currentPosition.
            isDelete = true;
            final CarBean.UseBean bean = currentBean;
            TipsDialog d = new TipsDialog(getContext());
            d.setMessage(getStringRes(R.string.car_del_cart));
            d.setListener(new DeleteConfirmListener(this,bean));
            d.show();
        } else if (id == R.id.tv_collect) {
            // The row is then closed by casting the view's grandparent to SwipeItemLayout, which
            // depends on that exact nesting in the item layout.
            cartPresenter.collectGoods(currentBean.getId());
            ((SwipeItemLayout) (currentView.getParent().getParent())).close();
        } else if (id == R.id.iv_image) {
            ARouter.getInstance().build("/goods/details").withString("id",currentBean.getId()).navigation();
        } else if (id == R.id.iv_img) {
            // In the recommendation grid the tag is a CommentBean.ListBean, whose id is turned
            // into a string for the route.
            CommentBean.ListBean listBean = (CommentBean.ListBean) tag;
            ARouter.getInstance().build("/goods/details").withString("id", listBean.getId()+"").navigation();
        }
    }

    private void updateSelection(CarBean.UseBean useBean){
        // Example: price "12.50" and amount 2 give 25.0; if the bean is now selected, the total
        // grows by 25.0 and the count by one, otherwise both shrink, and neither goes below zero.
        double selPrice = ArithUtils.multiplyStrings(useBean.getPrice(),""+useBean.getAmount());
        totalPrice = ArithUtils.add3(totalPrice, useBean.isSel() ? selPrice : -selPrice);
        selectedCount = selectedCount + (useBean.isSel() ? 1:-1);
        selectedCount = selectedCount < 0 ? 0 : selectedCount;
        totalPrice = totalPrice < 0 ? 0:totalPrice;
        settleTv.setText("去结算(" + selectedCount + ")");
        totalPriceTv.setText(ArithUtils.toMoneyString(totalPrice));
        // Select-all is on only when the count is non-zero and equals the presenter's selected
        // count.
        if(!(selectedCount == 0 || selectedCount != cartPresenter.getSelectedCount())){
            allSelTv.setSelected(true);
        }else{
            allSelTv.setSelected(false);
        }
    }

    @Override
    public void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    private boolean isDelete;

    @Override
    public void onResult(BaseBean result) {
        // Ends the loading state and the pull-to-refresh animation.
        stopLoading();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onError(String msg, int code) {
        loadingLayout.showError();
    }

    @Override
    public void showCartList(List<List<CarBean.UseBean>> list) {
        // A fresh list drops the old totals, so price, count and select-all are reset before the
        // new groups are added.
        cartAdapter.clearItems();
        totalPrice = 0;
        selectedCount = 0;
        allSelTv.setSelected(false);
        totalPriceTv.setText("0.00");
        settleTv.setText("去结算("+ 0 +")");
        cartAdapter.appendItems(list);
    }

    @Override
    public void onDeleteResult(BaseBean<String> result) {
        ToastUtils.showLong(result.getMsg());
        // Applies an amount change, with currentBean and isAdd taken from the last tv_ammount
        // action. Example: amount 3 with isAdd true becomes 4, and if the item is selected, a
        // total of 37.50 with price "12.50" becomes 50.00.
        int a = currentBean.getAmount();
        if(isAdd){
            a = a+1;
        }else{
            a = a-1;
        }
        currentBean.setAmount(a);
        if(currentView != null)
            ((AmmountView)currentView).setAmount(a);
        if(currentBean.isSel()){
           totalPrice = isAdd ? ArithUtils.addStrings(""+totalPrice, currentBean.getPrice()): ArithUtils.subtractStringValues(""+totalPrice, currentBean.getPrice());
           totalPriceTv.setText(""+ ArithUtils.formatTwoDecimals(totalPrice));
        }

        hideLoadingDialog();
    }

    @Override
    public void onUpdateResult(BaseBean<String> result) {
        ToastUtils.showLong(result.getMsg());
        if(isDelete){
            final  CarBean.UseBean useBean = currentBean;
            final int position = currentPosition;
            // The presenter's count is lowered first, so that updateSelection and the check below
            // compare against the count after removal.
            cartPresenter.decreaseSelectedCount(); //减少商品选中数量
            //如果删除的商品是已经被选中的商品，那么更新选中商品数量，总价格
            if(useBean.isSel()){
                // The flag is cleared before updateSelection so that updateSelection subtracts
                // this item's price and count.
                useBean.setSel(false);
                updateSelection(useBean);
            }else{
                if(!(selectedCount == 0 || selectedCount != cartPresenter.getSelectedCount())){
                    allSelTv.setSelected(true);
                }
            }
            // Event 7 carries the removed item's amount to subscribers.
            EventBus.getDefault().post(new TaggedValue(7,useBean.getAmount()));
            // currentPosition is treated as the group index. An emptied group and its group
            // adapter are removed at the same index, which keeps the two lists aligned.
            cartAdapter.getItems().get(position).remove(useBean);
            //如果移除对应品牌下所有的商品,就移除对应的品牌列表
            if(cartAdapter.getItems().get(position).size() == 0){
                cartAdapter.getItems().remove(position);
                cartAdapter.getGroupAdapters().remove(position);
                cartAdapter.notifyItemRemoved(position);
            }else{
                cartAdapter.notifyItemChanged(position);
            }
        }else{
            // Removes every selected item. The iterators allow removal while looping, and each
            // item's row in its group adapter is read before removal so the notify call targets
            // the right row.
            Iterator<List<CarBean.UseBean>> it = cartAdapter.getItems().iterator();
            List<CarAdapter.Group.CartGroupAdapter> list = cartAdapter.getGroupAdapters();
            while(it.hasNext()){
                List<CarBean.UseBean> useBeans = it.next();

                // indexOf gives the group's current index, which already accounts for groups
                // removed earlier in this loop, and that index matches the group's entry in the
                // adapter list.
                int position_ = cartAdapter.getItems().indexOf(useBeans);
                CarAdapter.Group.CartGroupAdapter adapter = list.get(position_);
                Iterator<CarBean.UseBean> it2 = useBeans.iterator();
                while(it2.hasNext()){
                    CarBean.UseBean useBean_ = it2.next();
                    int position2_ = adapter.getItems().indexOf(useBean_);
                    if(useBean_.isSel()){
                        cartPresenter.decreaseSelectedCount(); //减少商品选中数量
                        EventBus.getDefault().post(new TaggedValue(7,useBean_.getAmount()));
                        // As in the single-item case, deselecting first makes updateSelection
                        // subtract the item.
                        useBean_.setSel(false);
                        updateSelection(useBean_);
                        it2.remove();
                        adapter.notifyItemRemoved(position2_);
                    }
                }
                // An emptied group is dropped from both parallel lists at the same index.
                if(useBeans.size() == 0){
                    it.remove();
                    list.remove(position_);
                    cartAdapter.notifyItemRemoved(position_);
                }
            }
        }
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        hideLoadingDialog();
    }

    @Override
    public void hideLoading() {
        //询问是否删除选中商品
        TipsDialog delDialog = new TipsDialog(getContext());
        delDialog.setMessage(getStringRes(R.string.car_is_del_sel_cart));
        delDialog.setListener(new ClearCartListener(this));
        delDialog.show();
    }
    @Override
    public void showSettle(BaseBean<SettleBean> isOnly) {
        hideLoadingDialog();
        // Opens order confirmation with the settlement result.
        ConfirmOrderActivity.start(getContext(),isOnly.getResult());
    }

    @Override
    public void showComment(BaseBean<CommentBean> commentBean) {
        // page advances only after a page arrives, so the next load-more asks for the following
        // page; showEmpty leaves page unchanged.
        commentAdapter.appendItems(commentBean.getResult().getList());
        refreshLayout.finishLoadMore();
        page++;
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onEventHandled(int code,Object data) {
        // Event code 1 reloads the cart; other codes are ignored here.
        if(code == 1){
            cartPresenter.loadCart();
        }
    }

    @Override
    public void onDestroy() {
        // The adapter's countdown timers are cancelled so that none keeps running after the
        // fragment is destroyed.
        for(CountDownTimer countDownTimer : cartAdapter.getTimers()){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
