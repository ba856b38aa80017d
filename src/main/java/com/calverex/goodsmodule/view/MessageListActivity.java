/*
 * A paged, pull-to-refresh list of messages. loadData requests page pageNum from the repository,
 * and the callback reports back through the static showMessageList or showLoadError. A successful
 * page is appended and pageNum is advanced. A refresh clears the list and restarts from page 1.
 * Tapping a row opens MessageDetailActivity with that row's bean. When opened from a push, both
 * back paths go to the home route instead of closing normally.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.PageBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.goodsmodule.data.MessageBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/goods/message")
public class MessageListActivity extends BaseActivity {
    public RecyclerView listView;
    MessageListAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * The next page to request; it starts at 1 and is moved only by showMessageList and onRefresh.
     */
    int pageNum = 1;

    /**
     * Changes the back and swipe behaviour when true.
     */
    @Autowired(name = "fromPush")
    boolean fromPush;

    /**
     * 消息列表加载成功
     */
    static void showMessageList(MessageListActivity activity, BaseBean<MessageBean> bean) {
        activity.loadingLayout.showContent();
        PageBean page = bean.getResult().getPage();
        // pageNum is still the page just requested here. For example, with lastPage 3, requesting
        // page 4 gives 4 > 3, which shows the no-more-data toast and locks load-more. The returned
        // list is appended on both branches.
        if (activity.pageNum > page.getLastPage()) {
            ToastUtils.showLong(activity.getStringRes(R.string.no_more_data));
            activity.refreshLayout.setNoMoreData(true);
            activity.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            activity.refreshLayout.setNoMoreData(false);
            activity.refreshLayout.finishLoadMore();
        }
        activity.adapter.appendItems(bean.getResult().getList());
        activity.refreshLayout.finishRefresh();
        // Advanced after every successful page, including the past-the-end one.
        activity.pageNum++;
    }

    /**
     * 消息列表加载失败
     */
    static void showLoadError(MessageListActivity activity, String message) {
        // The error layout replaces the list and the server message is shown as a toast.
        activity.loadingLayout.showError();
        ToastUtils.showLong(message);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }

    @Override
    protected final void initView() {

    }

    @Override
    protected final boolean isSwipeEnabled() {
        // Swipe-back is turned off when opened from a push, so leaving always goes through back(),
        // which routes to home.
        if (fromPush) {
            return false;
        }
        return super.isSwipeEnabled();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.goods_activity_message_list_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        listView = (RecyclerView) findViewById(R.id.rv);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter(this);
        listView.setAdapter(adapter);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        // The activity itself is the refresh and load-more listener, using the overrides below.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Posts a TaggedValue with tag 48 and value false on the default EventBus each time the
        // list is set up.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(48, false));
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clearing the list and resetting to page 1 before loading keeps a refresh from appending
        // duplicates after the old rows.
        adapter.clearItems();
        pageNum = 1;
        loadData();
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more reuses the current pageNum, which the last successful response already
        // advanced.
        loadData();
    }

    @Override
    protected final View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected final void loadData() {
        GoodsRepository.getInstance().getMessageList(pageNum, new MessageListCallback(this));
    }

    final class MessageListAdapter extends BaseListAdapter<MessageBean.ListBean> {

        public MessageListAdapter(Context context) {
            super(context);
        }

        /**
         * An empty list still yields one row, the no-data placeholder.
         */
        @Override
        protected final int getEmptyCount() {
            return 1;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType 1 gets a message row, and any other viewType gets the placeholder, which is
            // never bound.
            if (viewType == 1)
                return new MessageViewHolder(inflater.inflate(R.layout.goods_message_list_item_layout, parent, false));
            return new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MessageViewHolder)
                ((MessageViewHolder) holder).onBind(position);
        }

        public final class MessageViewHolder extends BaseViewHolder implements View.OnClickListener {
            public View rootView;
            public TextView titleView;
            public TextView timeView;
            public TextView contentView;

            public MessageViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                timeView = (TextView) itemView.findViewById(R.id.tv_time);
                contentView = (TextView) itemView.findViewById(R.id.tv_content);
                itemView.setOnClickListener(this);
            }

            @Override
            public final void onBind(int position) {
                MessageBean.ListBean listBean = (MessageBean.ListBean) items.get(position);
                titleView.setText(listBean.getTitle());
                contentView.setText(rmHtmlTag(listBean.getContent()));
                timeView.setText(listBean.getCreatedAt());
            }

            /**
             * 利用正则表达式去除 HTML 标签
             */
            public String rmHtmlTag(String str) {
                // Script and style blocks are removed with their bodies before the generic tag
                // pass, which would otherwise leave their inner text behind. [\s\S]*? matches
                // lazily across line breaks, and every pattern is case-insensitive.
                String scriptReg = "<script[^>]*?>[\\s\\S]*?<\\/script>";
                String styleReg = "<style[^>]*?>[\\s\\S]*?<\\/style>";
                String htmlReg = "<[^>]+>";
                // Because \s* can match empty, replaceAll removes every whitespace run, including
                // spaces between words. For example, "<p>Hello world</p>" becomes "Helloworld".
                String spaceReg = "\\s*|\t|\r|\n";
                java.util.regex.Pattern scriptPattern = java.util.regex.Pattern.compile(scriptReg, java.util.regex.Pattern.CASE_INSENSITIVE);
                java.util.regex.Pattern stylePattern = java.util.regex.Pattern.compile(styleReg, java.util.regex.Pattern.CASE_INSENSITIVE);
                java.util.regex.Pattern htmlPattern = java.util.regex.Pattern.compile(htmlReg, java.util.regex.Pattern.CASE_INSENSITIVE);
                java.util.regex.Pattern spacePattern = java.util.regex.Pattern.compile(spaceReg, java.util.regex.Pattern.CASE_INSENSITIVE);

                Matcher scriptMatcher = scriptPattern.matcher(str);
                str = scriptMatcher.replaceAll(""); //过滤script标签
                Matcher styleMatcher = stylePattern.matcher(str);
                str = styleMatcher.replaceAll(""); //过滤style标签
                Matcher htmlMatcher = htmlPattern.matcher(str);
                str = htmlMatcher.replaceAll(""); //过滤html标签
                Matcher spaceMatcher = spacePattern.matcher(str);
                str = spaceMatcher.replaceAll(""); //过滤空格回车标签

                str = str.trim();
                return str;
            }

            @Override
            public final void onClick(View v) {
                // The position is read at click time, so it follows any changes to the list since
                // binding.
                MessageDetailActivity.start(context, (MessageBean.ListBean) items.get(getAdapterPosition()));
            }
        }
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void back(View view) {
        // When opened from a push, it navigates to "/main/home" and finishes. Otherwise the base
        // back behaviour runs.
        if (fromPush){
            ARouter.getInstance().build("/main/home").navigation();
            finish();
        }else {
            super.back(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back runs through back() with a null view, so the push rule applies to it as
        // well.
        back(null);
    }
}
