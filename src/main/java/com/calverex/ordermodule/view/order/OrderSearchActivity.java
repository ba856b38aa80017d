/*
 * Collects order search filters, a time range and an order keyword, into the params map and hands
 * them back when a search runs. TimeRangePopup picks the range type and calls back here for the
 * start and end time pickers and on confirm. onConfirm turns the chosen type into start_time and
 * end_time strings. Reset writes "0" into every filter, while search stores the keyword, posts the
 * map under event code 53 and closes the screen.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.DateUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.wheelview.WheelViewDialog;
import com.calverex.ordermodule.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class OrderSearchActivity extends BaseActivity implements TimeRangePopup.TimeRangeListener {
    public TopBarView topBar;
    public RelativeLayout timeRangeLayout;
    private TextView timeRangeText;
    public EditText keyEdit;
    public RelativeLayout keyLayout;
    private RelativeLayout sourceLayout;
    public TextView resetView;
    public TextView searchView;
    TimeRangePopup rangePicker;
    private WheelViewDialog wheelDialog;

    /**
     * Starts empty, so setRangeType gets null until a reset or a confirm has stored time_range.
     */
    private Map<String, String> params = new HashMap<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderSearchActivity.class));
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_order_search_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        timeRangeLayout = findViewById(R.id.rl_time_range);
        timeRangeLayout.setOnClickListener(this);
        timeRangeText = findViewById(R.id.tv_time_range);
        keyEdit = findViewById(R.id.edt_order_key);
        keyLayout = findViewById(R.id.rl_order_key);
        sourceLayout = findViewById(R.id.rl_order_source);
        sourceLayout.setOnClickListener(this);
        resetView = findViewById(R.id.tv_reset);
        resetView.setOnClickListener(this);
        searchView = findViewById(R.id.tv_search);
        searchView.setOnClickListener(this);
        rangePicker = new TimeRangePopup(this);
        rangePicker.listener = this;
        wheelDialog = new WheelViewDialog(this);
        // The order source row is hidden, so order_source is only ever set by reset.
        sourceLayout.setVisibility(View.GONE);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_time_range) {
            rangePicker.setRangeType(params.get("time_range"));
            rangePicker.show(v);
        } else if (id == R.id.tv_reset) {
            params.put("time_range", "0");
            params.put("start_time", "0");
            params.put("end_time", "0");
            params.put("order_key", "0");
            params.put("order_source", "0");
            timeRangeText.setText("全部");
            keyEdit.setText("");
        } else if (id == R.id.tv_search) {
            params.put("order_key", keyEdit.getText().toString());
            // OrderListActivity handles code 53 by applying this map to the fragment on its
            // current page.
            org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(53, params));
            finish();
        }
    }

    @Override
    public void onStartTimeClick() {
        wheelDialog.reset();
        // Start and end pickers share one wheel dialog, which is reset and given a fresh listener
        // before each show.
        wheelDialog.setListener(new OrderSearchSelectListener(this));
        wheelDialog.show();
    }

    @Override
    public void onEndTimeClick() {
        wheelDialog.reset();
        wheelDialog.setListener(new OrderSearchDeleteListener(this));
        wheelDialog.show();
    }

    @Override
    public void onConfirm() {
        // selectType must be non-null, since switching on a null String throws. Any value other
        // than "0" to "3" leaves both times empty.
        String selectType = rangePicker.getRangeType();
        params.put("time_range", selectType);

        String startTime = "";
        String endTime = "";

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so one is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        switch (selectType) {
            case "0":
                startTime = "";
                endTime = "";
                timeRangeText.setText(getStringRes(R.string.all));
                break;
            case "1":
                // From three months back to today. For May 20 this gives start 2-20 and end 5-20;
                // the start day is clamped to the length of its month.
                startTime = (month > 3 ? year : year - 1) + "-" + wrapMonth(month - 3) + "-" + clampDayToMonth(month > 3 ? year : year - 1, wrapMonth(month - 3), day);
                endTime = year + "-" + month + "-" + day;
                timeRangeText.setText(getStringRes(R.string.order_three_months));
                break;
            case "2":
                // Everything older than three months: from "1970-1-1" up to the date three months
                // back, computed as in case "1".
                startTime = "1970-1-1";
                endTime = (month > 3 ? year : year - 1) + "-" + wrapMonth(month - 3) + "-" + clampDayToMonth(month > 3 ? year : year - 1, wrapMonth(month - 3), day);
                timeRangeText.setText(getStringRes(R.string.order_three_months_ago));
                break;
            case "3":
                startTime = DateUtils.formatDate(rangePicker.getStartTimeText());
                endTime = DateUtils.formatDate(rangePicker.getEndTimeText());
                // A formatted start of "0" is taken as no custom range. Both times are then
                // cleared and the label shows all.
                if (startTime.equals("0")) {
                    startTime = "";
                    endTime = "";
                    timeRangeText.setText(getStringRes(R.string.all));
                } else {
                    timeRangeText.setText(startTime + " - " + endTime);
                }
                break;
        }

        // Every case writes both keys, overwriting values left by reset or an earlier confirm.
        params.put("start_time", startTime);
        params.put("end_time", endTime);
    }

    /**
     * Maps a month shifted back by up to 11 into the range 1 to 12: -2 becomes 10 and 0 becomes
     * 12. Callers pair it with year - 1 whenever month is 3 or less, so a month of 1 yields month
     * 10 of the previous year.
     */
    private static int wrapMonth(int month) {
        return month <= 0 ? 12 + month : month;
    }

    /**
     * Caps day at the month's length. February gives 28, or 29 in a leap year (divisible by 4 but
     * not by 100, or divisible by 400). Months 4, 6, 9 and 11 give 30, and other months keep day
     * as it is. For the 31st, month 2 yields 28 and month 6 yields 30.
     */
    private static int clampDayToMonth(int year, int month, int day) {
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
        if (month == 2) {
            if (isLeapYear) {
                if (day > 29) {
                    day = 29;
                }
            } else {
                if (day > 28) {
                    day = 28;
                }
            }
            return day;
        }
        if (month == 4 || month == 6 || month == 9 || month == 11) {
            if (day > 30) {
                day = 30;
            }
        }
        return day;
    }
}
