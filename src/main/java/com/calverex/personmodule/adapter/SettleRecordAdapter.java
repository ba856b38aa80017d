/*
 * Lists withdrawal records and titles each row by where the money went. Type 1 gets a fixed title;
 * other types get a bank name plus the account's last four digits, decoded from the record's JSON
 * ext field. The mode string given to the constructor changes how the amount is written. Mode "4"
 * shows it as "-" plus the fee; other modes show it with an applied-amount label. The reason text
 * and its divider appear whenever the record has a message, and taps on the delete text go through
 * SettleRecordClickListener.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.BankInfo;
import com.calverex.common.util.BankInfoMap;
import com.calverex.common.util.JsonUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.AccountBean;
import com.calverex.personmodule.data.bean.SettleRecordBean;

public final class SettleRecordAdapter extends BaseListAdapter<SettleRecordBean.ListBean>
{
    /**
     * Compared with "4" when holders are built and on every bind; it must not be null, because the
     * holder constructor calls mode.equals.
     */
    private String mode;

    public SettleRecordAdapter(Context context, String mode)
    {
        super(context);
        this.mode = mode;
    }

    @Override
    protected int getEmptyCount()
    {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
            case 0:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
            case 1:
                holder = new SettleRecordViewHolder(inflater.inflate(R.layout.mine_settle_record_holder, parent, false));
                break;
            default:
                View v = inflater.inflate(R.layout.no_data_layout, parent, false);
                holder = new PlaceholderHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof SettleRecordViewHolder) ((SettleRecordViewHolder) holder).onBind(position);
    }

    final class SettleRecordViewHolder extends BaseViewHolder
    {
        public TextView titleText;
        public TextView timeText;
        public TextView amountText;
        public RelativeLayout rootLayout;
        public TextView reasonText;
        private View divider;
        public TextView deleteText;
        SettleRecordBean.ListBean item;

        public SettleRecordViewHolder(View itemView)
        {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            amountText = (TextView) itemView.findViewById(R.id.tv_apply_money);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
            divider = itemView.findViewById(R.id.line);
            reasonText = (TextView) itemView.findViewById(R.id.tv_reason);
            deleteText = (TextView) itemView.findViewById(R.id.delete_tv);

            // These first visibilities depend only on mode, but onBind sets both again from the
            // record's message, so after a bind the message decides.
            reasonText.setVisibility(mode.equals("4") ? View.VISIBLE : View.GONE);
            divider.setVisibility(mode.equals("4") ? View.VISIBLE: View.GONE);
            // Only the delete text is clickable; its listener reads item at tap time.
            deleteText.setOnClickListener(new SettleRecordClickListener(this, SettleRecordAdapter.this));
        }

        @Override
        public void onBind(int position)
        {
            item = items.get(position);
            // Type 1 gets a fixed title and never reads ext.
            if (1 == item.getType())
            {
                titleText.setText("提现到支付宝");
            }
            else
            {
                // Any exception in this block falls back to the generic bank-card title. One
                // example is a NullPointerException when the parsed bean, the bank lookup or the
                // account value is null.
                try
                {
                    AccountBean accountBean = (AccountBean) JsonUtils.fromJson(item.getExt(), AccountBean.class);
                    BankInfo bankInfo = BankInfoMap.bankInfos.get(accountBean.getId());
                    String name = bankInfo.getName();
                    String acountVal = accountBean.getAccountVal();
                    // Values of four characters or fewer are shown whole.
                    if (acountVal.length() > 4)
                    {
                        // The last four digits, e.g. "6222123456789" gives "6789".
                        String sub1 = acountVal.substring(acountVal.length() - 4);
                        acountVal = sub1;
                    }
                    // The bank name and digits are joined with no separator, e.g. the name
                    // followed directly by "6789".
                    titleText.setText("提现到" + name + acountVal);
                }
                catch (Exception e)
                {
                    titleText.setText("提现到银行卡");
                }
            }
            // Mode "4" shows the fee as a deduction, so fee 50 shows "-50"; every other mode
            // prefixes the fee with the applied-amount label.
            if(!"4".equals(mode)){
                amountText.setText("申请金额：" + item.getFee());
            }else {
                amountText.setText("-" + item.getFee());
            }
            timeText.setText(item.getCreatedAt());
            // An empty or null message hides both the reason and its divider. The text is still
            // set below, so a recycled row never keeps an old reason.
            if (TextUtils.isEmpty(item.getMessage()))
            {
                reasonText.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            else
            {
                reasonText.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
            reasonText.setText(item.getMessage());
        }
    }
}
