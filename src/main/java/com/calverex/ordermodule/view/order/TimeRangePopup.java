/*
 * Bottom popup for choosing a time range filter: all time, the last three months, older than three
 * months, or a specific start and end date. Tapping a range option goes through selectRange, which
 * sets rangeType, moves the highlight and shows the date row only for a specific range. The popup
 * opens no date picker itself: start and end taps are forwarded to the TimeRangeListener, and
 * dates come back in through setStartTime and setEndTime, which keep the start no later than the
 * end. Confirm carries no values, so the listener reads the result through the getters.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.util.DateUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;

/**
 * 描述：选择时间范围的弹出窗
 */
public final class TimeRangePopup extends BasePopupWindow implements View.OnClickListener {

    public TextView closeView;
    public TextView allTimeView;
    public TextView threeMonthsView;
    public TextView threeMonthsAgoView;
    public TextView specificTimeView;
    private LinearLayout timeRangeLayout;
    private TextView startTimeView;
    private TextView endTimeView;
    public TextView confirmView;

    /**
     * Times are in milliseconds. The start begins at 0 and the end at the moment the popup is
     * built, so with no dates set the range runs from the epoch to creation time.
     */
    private long startTime = 0;
    private long endTime = System.currentTimeMillis();

    // 时间范围类型：0全部，1近三个月，2三个月前，3指定时间
    private String rangeType;

    /**
     * Callers set this public field directly; every callback checks it for null first.
     */
    public TimeRangeListener listener;

    public TimeRangePopup(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_time_range_pop_layout;
    }

    @Override
    protected int getWidth() {
        return super.getWidth();
    }

    @Override
    protected int getHeight() {
        // The popup takes 70% of the screen height, for example (int) (2000 * 0.7) = 1400 pixels.
        return (int) (App.screenHeight * 0.7);
    }

    @Override
    protected void initContent(View contentView) {
        closeView = (TextView) contentView.findViewById(R.id.tv_pop_close);
        closeView.setOnClickListener(this);
        allTimeView = (TextView) contentView.findViewById(R.id.tv_all_time);
        allTimeView.setOnClickListener(this);
        threeMonthsView = (TextView) contentView.findViewById(R.id.tv_three_months);
        threeMonthsView.setOnClickListener(this);
        threeMonthsAgoView = (TextView) contentView.findViewById(R.id.tv_three_months_ago);
        threeMonthsAgoView.setOnClickListener(this);
        specificTimeView = (TextView) contentView.findViewById(R.id.tv_specific_time);
        specificTimeView.setOnClickListener(this);
        confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        timeRangeLayout = (LinearLayout) contentView.findViewById(R.id.ll_time_range);
        startTimeView = (TextView) contentView.findViewById(R.id.tv_start_time);
        startTimeView.setOnClickListener(this);
        endTimeView = (TextView) contentView.findViewById(R.id.tv_end_time);
        endTimeView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    public void show(View parent) {
        if (popupWindow != null) {
            dimBackground();
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Close dismisses without notifying the listener, so only confirm reports a choice.
        if (i == R.id.tv_pop_close) {
            dismiss();
        } else if (i == R.id.tv_all_time || i == R.id.tv_three_months || i == R.id.tv_three_months_ago ||
                i == R.id.tv_specific_time) {
            selectRange(v.getId());
        } else if (i == R.id.tv_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else if (i == R.id.tv_start_time) {
            if (listener != null) {
                listener.onStartTimeClick();
            }
        } else if (i == R.id.tv_end_time) {
            if (listener != null) {
                listener.onEndTimeClick();
            }
        }
    }

    private void selectRange(int selectedId) {
        // Exactly one of the four option views ends up selected, or none of them if the id matches
        // none.
        allTimeView.setSelected(selectedId == R.id.tv_all_time);
        threeMonthsView.setSelected(selectedId == R.id.tv_three_months);
        threeMonthsAgoView.setSelected(selectedId == R.id.tv_three_months_ago);
        specificTimeView.setSelected(selectedId == R.id.tv_specific_time);

        if (selectedId == R.id.tv_all_time) {
            rangeType = "0";
            timeRangeLayout.setVisibility(View.GONE);
        } else if (selectedId == R.id.tv_three_months) {
            rangeType = "1";
            timeRangeLayout.setVisibility(View.GONE);
        } else if (selectedId == R.id.tv_three_months_ago) {
            rangeType = "2";
            timeRangeLayout.setVisibility(View.GONE);
        } else if (selectedId == R.id.tv_specific_time) {
            rangeType = "3";
            timeRangeLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setStartTime(long startTime) {
        // A start after the current end is refused with a toast, and the stored start and its
        // label stay unchanged; a start equal to the end is accepted.
        if (startTime > endTime) {
            ToastUtils.showLong(App.getStringRes(R.string.order_start_time_hint));
        } else {
            this.startTime = startTime;
            // Shows the timestamp formatted as yyyy.MM.dd, passed in as a decimal string of
            // milliseconds.
            startTimeView.setText(DateUtils.formatTimestamp(String.valueOf(startTime), "yyyy.MM.dd"));
        }
    }

    public void setEndTime(long endTime) {
        // Mirrors setStartTime: an end earlier than the start is refused. Because the end defaults
        // to now, a future start is refused until the end is moved past it.
        if (endTime < startTime) {
            ToastUtils.showLong(App.getStringRes(R.string.order_end_time_hint));
        } else {
            this.endTime = endTime;
            endTimeView.setText(DateUtils.formatTimestamp(String.valueOf(endTime), "yyyy.MM.dd"));
        }
    }

    /**
     * 描述：时间范围弹出窗监听
     */
    public interface TimeRangeListener {

        void onStartTimeClick();

        void onEndTimeClick();

        void onConfirm();
    }

    /**
     * Returns null until a range is chosen or setRangeType is called; after that it is one of "0"
     * to "3".
     */
    public String getRangeType() {
        return rangeType;
    }

    public String getStartTimeText() {
        // Returns the milliseconds as a decimal string, or "0" if no start was ever set.
        return startTime + "";
    }

    public String getEndTimeText() {
        return endTime + "";
    }

    public void setRangeType(String rangeType) {
        // Null or empty input falls back to all time. Any value other than "0" to "3" matches no
        // case and leaves the current selection alone.
        if (rangeType == null || "".equals(rangeType)) {
            rangeType = "0";
        }

        switch (rangeType) {
            case "0":  //全部时间
                selectRange(R.id.tv_all_time);
                break;

            case "1": //近三个月
                selectRange(R.id.tv_three_months);
                break;

            case "2": //三个月前
                selectRange(R.id.tv_three_months_ago);
                break;

            case "3": //指定时间
                selectRange(R.id.tv_specific_time);
                break;
        }
    }

}
