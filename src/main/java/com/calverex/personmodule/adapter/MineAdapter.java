/*
 * Drives the twelve-cell grid of the "mine" page from gridItems. Four cells show a value instead
 * of an icon: the wallet balance and the subsidy as formatted amounts, and the coupon and
 * footprint counts as text, all held in fields of this adapter. bindPersonInfo fills those fields
 * from a PersonInfoBean, and updateCouponCount and deductSubsidy adjust them. Each change calls
 * notifyItemChanged with the cell's fixed index, so bindItem re-reads the fields on rebind. Taps
 * go through MineGridClickListener, which tags the view with the cell's name.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.util.ArithUtils;
import com.calverex.common.util.DensityUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.MineGridBean;
import com.calverex.personmodule.data.bean.PersonInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed grid for the "mine" page. It always has the entries built in the constructor and
 * never uses the base list or the placeholder.
 */
public final class MineAdapter extends BaseListAdapter<MineGridBean>
{
    /**
     * Package-private so MineGridClickListener can map a tapped position back to its name. The
     * order matters: index 1 is footprints, 2 coupons, 4 wallet and the last one subsidy, matching
     * the indices passed to notifyItemChanged.
     */
    List<MineGridBean> gridItems = new ArrayList<>();

    /**
     * Shown in the wallet cell; parsed from PersonInfoBean's balance string by bindPersonInfo.
     */
    private double balance = 0.0;

    /**
     * Shown in the last cell; set by bindPersonInfo and lowered by deductSubsidy.
     */
    private double subsidy = 0.0;

    /**
     * Kept as a string because it is shown as text; updateCouponCount parses it back to an int
     * each time.
     */
    private String couponCount = "0";

    private String footprintCount = "0";

    private PersonInfoBean personInfo;

    public MineAdapter(Context context)
    {
        super(context);
        gridItems.add(new MineGridBean(R.mipmap.mine_service_collection, "我的收藏"));
        // -1 marks cells that show a value instead of an icon, so bindItem never draws their icon.
        gridItems.add(new MineGridBean(-1, "我的足迹"));
        gridItems.add(new MineGridBean(-1, "我的优惠券"));
        gridItems.add(new MineGridBean(R.mipmap.mine_service_address, "地址管理"));
        gridItems.add(new MineGridBean(-1, "我的钱包"));
        gridItems.add(new MineGridBean(R.mipmap.mine_service_distributor, "会员管理"));
        gridItems.add(new MineGridBean(R.mipmap.mine_service_collection, "我的名片"));
        gridItems.add(new MineGridBean(R.mipmap.mine_service_collection, "我的商城"));
        gridItems.add(new MineGridBean(R.mipmap.mine_service_address, "物流管理"));
        gridItems.add(new MineGridBean(R.mipmap.mine_service_distributor, "我的分销商"));
        gridItems.add(new MineGridBean(R.mipmap.mine_service_distributor, "我的导购员"));
        gridItems.add(new MineGridBean(-1, "我的补贴金"));
    }

    /**
     * Adds count to the parsed current value, so "5" with count -1 becomes "4", then refreshes
     * cell 2; Integer.valueOf throws NumberFormatException if couponCount is not an integer
     * string.
     */
    public void updateCouponCount(int count)
    {
        couponCount = "" + (Integer.valueOf(couponCount) + count);
        notifyItemChanged(2);
    }

    public void bindPersonInfo(PersonInfoBean bean)
    {
        personInfo = bean;
        // Double.valueOf parses the string, so "12.5" becomes 12.5; a non-numeric string throws
        // NumberFormatException before the later fields change.
        balance = Double.valueOf(personInfo.getBalance());
        notifyItemChanged(4);
        couponCount = bean.getCoupon();
        notifyItemChanged(2);
        footprintCount = personInfo.getHistory();
        notifyItemChanged(1);
        subsidy = Double.valueOf(personInfo.getSubsidy());
        // The subsidy cell is the last one, so its index is gridItems.size() - 1, which is 11 with
        // the twelve cells built in the constructor.
        notifyItemChanged(gridItems.size() - 1);
    }

    @Override
    public int getItemCount()
    {
        return gridItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with a null parent, so the layout params on the item's root in XML are not
        // applied.
        View view = inflater.inflate(R.layout.mine_sevice_item_layoutm, null);
        return new MineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever returns a MineViewHolder.
        MineViewHolder mineHolder = (MineViewHolder) holder;
        MineGridBean data = gridItems.get(position);
        mineHolder.bindItem(data);
    }

    /**
     * Subtracts the parsed fee, so subsidy 30.0 and fee "12.5" leave 17.5; an empty or null fee
     * leaves subsidy unchanged, but the cell is still refreshed.
     */
    public void deductSubsidy(String fee)
    {
        if (!TextUtils.isEmpty(fee)) subsidy -= Double.valueOf(fee);
        notifyItemChanged(gridItems.size() - 1);
    }

    public final class MineViewHolder extends RecyclerView.ViewHolder
    {
        public View itemView;

        public ImageView iconView;

        public TextView valueText;

        public TextView titleText;

        public MineViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.iv);
            valueText = (TextView) itemView.findViewById(R.id.tv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            // One listener per holder; it reads the holder's position at tap time, so it stays
            // correct after recycling.
            itemView.setOnClickListener(new MineGridClickListener(this, MineAdapter.this));
        }

        public void bindItem(MineGridBean item)
        {
            SpannableStringBuilder span = new SpannableStringBuilder();
            // Every bind first resets to the value view, because a recycled holder may come from
            // an icon cell.
            titleText.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            // Cells are matched by display name, so these strings must equal the names added in
            // the constructor.
            if ("我的钱包".equals(item.getName())) setAmountSpan(span, balance);
            else if ("我的补贴金".equals(item.getName())) setAmountSpan(span, subsidy);
            else if ("我的优惠券".equals(item.getName())) titleText.setText(couponCount);
            else if ("我的足迹".equals(item.getName())) titleText.setText(footprintCount);
            else
            {
                // Every other cell hides the value text and shows its icon from resId.
                titleText.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(context.getResources().getDrawable(item.getResId()));
            }
            valueText.setText(item.getName());
        }

        private void setAmountSpan(SpannableStringBuilder span, Double balance)
        {
            // Above 10000 the amount is shown in units of 10000, cut rather than rounded to one
            // decimal: 12345.67 / 10000 = 1.234567, kept as "1.2" and shown as "1.2万+"; exactly
            // 10000 takes the else branch.
            if (balance > 10000)
            {
                String b = "" + balance / 10000.00;
                String substring = b.substring(0, b.indexOf(".") + 2);
                titleText.setText(substring + "万+");
            }
            else
            {
                span.append(ArithUtils.formatTwoDecimals(balance));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(context, 11));
                // The 11sp size applies to the last three characters of the formatted amount,
                // which for a two-decimal string such as "123.45" is ".45".
                span.setSpan(absoluteSizeSpan, span.length() - 3, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleText.setText(span);
            }
        }
    }
}
