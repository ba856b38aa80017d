/*
 * Lists saved accounts; each row shows an icon plus the holder name and account value parsed from
 * the item's JSON ext field. A check mark appears on the account whose id equals currentId. Type 1
 * accounts use a fixed icon, and the others use an icon looked up in BankInfoMap by the parsed ext
 * id. Row and delete taps go through CashItemClickListener and CashDeleteClickListener, which
 * locate the row by the item the holder last bound.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.BankInfo;
import com.calverex.common.util.BankInfoMap;
import com.calverex.common.util.JsonUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.AccountBean;
import com.calverex.personmodule.data.bean.AccountListBean;

public final class CashManagerAdapter extends BaseListAdapter<AccountListBean.ListBean> {
    /**
     * Id of the account to mark with the check icon; a null value marks no row.
     */
    private String currentId;

    public CashManagerAdapter(Context context, String currentId) {
        super(context);
        this.currentId = currentId;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CashManagerViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new CashManagerViewHolder(inflater.inflate(R.layout.mine_cash_manager_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CashManagerViewHolder) {
            ((CashManagerViewHolder) holder).onBind(position);
        }
    }

    final class CashManagerViewHolder extends BaseViewHolder {
        /**
         * Set on every bind so the click listeners can find this row's current index with
         * items.indexOf at tap time.
         */
        AccountListBean.ListBean item;
        private RelativeLayout rootLayout;
        private ImageView iconIv;
        private TextView typeTv;
        private TextView nameTv;
        private View divider;
        private TextView deleteTv;
        private ImageView selectIv;

        public CashManagerViewHolder(View itemView) {
            super(itemView);
            rootLayout = findView(R.id.rl);
            iconIv = findView(R.id.iv);
            typeTv = findView(R.id.tv_type);
            nameTv = findView(R.id.name_tv);
            divider = findView(R.id.line);
            deleteTv = findView(R.id.delete_tv);
            selectIv = findView(R.id.iv_sel);
            deleteTv.setOnClickListener(new CashDeleteClickListener(this, CashManagerAdapter.this));
            rootLayout.setOnClickListener(new CashItemClickListener(this, CashManagerAdapter.this));
        }

        @Override
        public final void onBind(int position) {
            super.onBind(position);
            item = items.get(position);
            rootLayout.setTag(item);
            deleteTv.setTag(item);
            // Hides the divider under the last row; with three items, index 2 equals
            // getItemCount() - 1, so that row shows none.
            divider.setVisibility(items.indexOf(item) == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            selectIv.setVisibility(item.getId().equals(currentId) ? View.VISIBLE : View.GONE);
            if (item.getType() == 1) {
                AccountListBean.ListBean bean = item;
                iconIv.setImageResource(R.mipmap.icon_pay);
                // If ext cannot be parsed, both texts are blanked; the icon was already set above.
                try {
                    AccountBean ext = JsonUtils.fromJson(bean.getExt(), AccountBean.class);
                    typeTv.setText(ext.getTrueName());
                    nameTv.setText(ext.getAccountVal());
                } catch (Exception e) {
                    typeTv.setText("");
                    nameTv.setText("");
                }
            } else {
                AccountListBean.ListBean bean = item;
                try {
                    AccountBean ext = JsonUtils.fromJson(bean.getExt(), AccountBean.class);
                    // If parsing or the bank lookup fails, the catch blanks both texts and leaves
                    // the icon unchanged.
                    BankInfo bankInfo = BankInfoMap.bankInfos.get(ext.getId());
                    iconIv.setImageResource(bankInfo.getResId());
                    typeTv.setText(ext.getTrueName());
                    nameTv.setText(ext.getAccountVal());
                } catch (Exception e) {
                    typeTv.setText("");
                    nameTv.setText("");
                    e.printStackTrace();
                }
            }
        }
    }
}
