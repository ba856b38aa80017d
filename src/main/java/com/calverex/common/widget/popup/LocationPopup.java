/*
 * Shows a popup listing LocationBean.ListBean entries, from which one entry can be chosen and
 * passed to an OnLocationSelectListener on confirm. The chosen bean is kept in selectedBean. It is
 * set either by a row tap through LocationItemClickListener or by setSelectedLocation matching
 * province, city and district. Each bean's own selected flag drives the row highlight. setData
 * must run before setSelectedLocation, because the matching walks the adapter's current items.
 */
package com.calverex.common.widget.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.LocationBean;

import java.util.List;

/**
 * @decs:地区选择
 */
public final class LocationPopup extends BasePopupWindow implements View.OnClickListener {
    private RecyclerView listView;
    private TextView titleView;
    private LinearLayout addressLayout;
    private LinearLayout childAddressLayout;
    private TextView confirmView;
    private TextView cancelView;
    private LocationAdapter adapter;
    private OnLocationSelectListener listener;
    /**
     * This is package-private so the row listener and the adapter can set it; it stays null until
     * a row is tapped or a location matches.
     */
    LocationBean.ListBean selectedBean;

    public LocationPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.location_pop_layout;
    }

    @Override
    protected void initContent(View view) {
        titleView = view.findViewById(R.id.tv_share_title);
        listView = view.findViewById(R.id.rv);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LocationAdapter(context);
        listView.setAdapter(adapter);
        confirmView = view.findViewById(R.id.btn_myinfo_sure);
        confirmView.setOnClickListener(this);
        cancelView = view.findViewById(R.id.btn_myinfo_cancel);
        cancelView.setOnClickListener(this);
        childAddressLayout = view.findViewById(R.id.ly_myinfo_changeaddress_child);
        childAddressLayout.setOnClickListener(this);
        addressLayout = view.findViewById(R.id.ly_myinfo_changeaddress);
        addressLayout.setOnClickListener(this);
    }

    public void show(View parent) {
        // Nothing is shown if the base class holds no popup window.
        if (popupWindow != null) {
            dimBackground();
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void setData(List<LocationBean.ListBean> list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_myinfo_sure) {
            if (listener != null) {
                // Confirming without any choice just dismisses, with no callback.
                if (selectedBean != null) {
                    listener.onLocationSelected(selectedBean);
                }
            }
            dismiss();
        } else if (i == R.id.btn_myinfo_cancel) {
            dismiss();
        } else if (i == R.id.ly_myinfo_changeaddress) {
            dismiss();
        }
    }

    public void setOnLocationSelectListener(OnLocationSelectListener listener) {
        this.listener = listener;
    }

    public interface OnLocationSelectListener {
        void onLocationSelected(LocationBean.ListBean bean);
    }

    public void setSelectedLocation(String province, String city, String district) {
        adapter.selectLocation(province, city, district);
    }

    final class LocationAdapter extends BaseListAdapter<LocationBean.ListBean> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LocationViewHolder(inflater.inflate(R.layout.location_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((LocationViewHolder) holder).onBind(position);
        }

        public LocationAdapter(Context context) {
            super(context);
        }

        public final void selectLocation(String province, String city, String district) {
            for (int i = 0; i < items.size(); i++) {
                LocationBean.ListBean bean = items.get(i);
                // Each getter is turned into text by appending an empty string, so a null getter
                // value becomes "null". The passed strings must equal that text exactly, and
                // province, city and district must not be null.
                if (province.equals(bean.getProvince() + "") && city.equals(bean.getCity() + "") && district.equals(bean.getDistrict() + "")) {

                    // If several beans match, all of them are marked selected and selectedBean
                    // ends as the last one. If none match, all beans are cleared and selectedBean
                    // keeps its earlier value.
                    selectedBean = bean;
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
            notifyDataSetChanged();
        }

        final class LocationViewHolder extends BaseViewHolder {
            private TextView textView;
            LocationBean.ListBean bean;

            public LocationViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv);
                // The click listener sits on the text view, not on the whole row.
                textView.setOnClickListener(new LocationItemClickListener(this, LocationAdapter.this, LocationPopup.this));
            }

            @Override
            public void onBind(int position) {
                bean = items.get(position);
                // Shows getPr, getCi and getDi joined by three spaces. The highlight comes from
                // the bean's own selected flag, not from selectedBean.
                textView.setText(bean.getPr()+"   "+bean.getCi()+"   "+bean.getDi());
                textView.setSelected(bean.isSelected());
            }
        }
    }
}
