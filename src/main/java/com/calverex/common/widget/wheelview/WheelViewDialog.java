/*
 * Shows year, month and day wheels in a bottom dialog and hands the chosen date to a listener on
 * confirm. select() is the one path that sets the wheels: year, then month, then updateDays() to
 * size the day wheel, then the day clamped to that size. Turning the year or month wheel also
 * calls updateDays(), so the day range always matches the month shown. The three listener setters
 * all write the same field, so the last one called wins.
 */
package com.calverex.common.widget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calverex.common.R;

import java.util.Calendar;

/**
 * 日期选择: wheels for year, month and day (the day wheel hidden in year-month mode). Confirm
 * hands the listener the month and then the full date.
 */
public class WheelViewDialog extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    private static final int YEARS_BACK = 10;
    /**
     * The year wheel runs from ten years before the current year to five years after, fixed when
     * the dialog is built.
     */
    private static final int YEARS_AHEAD = 5;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnSelectListener listener;

    public WheelViewDialog(Context context) {
        super(context, R.style.ShareDialog);
        setContentView(R.layout.wheel_date_dialog_layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.popupUpAndDownAnim);
        }
        yearPicker = (NumberPicker) findViewById(R.id.np_year);
        monthPicker = (NumberPicker) findViewById(R.id.np_month);
        dayPicker = (NumberPicker) findViewById(R.id.np_day);
        ((TextView) findViewById(R.id.tv_picker_title)).setText(R.string.widget_select_date);
        findViewById(R.id.tv_picker_cancel).setOnClickListener(this);
        findViewById(R.id.tv_picker_confirm).setOnClickListener(this);

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker.setMinValue(thisYear - YEARS_BACK);
        yearPicker.setMaxValue(thisYear + YEARS_AHEAD);
        // Years don't wrap, so NumberPicker.setValue holds a value outside the range at the
        // nearest end.
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // The day maximum is set later by updateDays(), reached through reset().
        dayPicker.setMinValue(1);
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        reset();
    }

    /**
     * Selects today.
     */
    public void reset() {
        Calendar today = Calendar.getInstance();
        // Calendar months start at 0, hence the +1 to match the 1..12 month wheel.
        select(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void init() {
        reset();
    }

    /**
     * Hides the day wheel; the date handed over is then the first of the month.
     */
    public void setYearMonthMode() {
        dayPicker.setVisibility(View.GONE);
        // The hidden wheel is parked on 1, although onClick uses 1 for a hidden wheel anyway.
        dayPicker.setValue(1);
    }

    /**
     * Selects a date written yyyy-MM-dd (or yyyy-MM); other text keeps the selection.
     */
    public void setSelectedDate(String date) {
        if (date == null) {
            return;
        }
        // Parts after the third are ignored, and a missing month or day becomes 1.
        String[] parts = date.trim().split("-");
        try {
            int year = Integer.parseInt(parts[0]);
            int month = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            int day = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
            select(year, month, day);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void setDate(String date) {
        setSelectedDate(date);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        setListener(listener);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        setListener(listener);
    }

    private void select(int year, int month, int day) {
        yearPicker.setValue(year);
        // The month is clamped to 1..12 before updateDays reads it, e.g. 13 becomes 12.
        monthPicker.setValue(Math.max(1, Math.min(month, 12)));
        updateDays();
        // The day is clamped after the day range is updated, so day 31 in a 30-day month becomes
        // 30.
        dayPicker.setValue(Math.max(1, Math.min(day, dayPicker.getMaxValue())));
    }

    /**
     * Keeps the day wheel to the length of the selected month.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, month and day set next count.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // For month 2 this gives 29 in a leap year and 28 otherwise. NumberPicker pulls a selected
        // day above the new maximum down to it.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateDays();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_picker_confirm && listener != null) {
            // A hidden day wheel always reports 1, so year-month mode hands over the first of the
            // month.
            int day = dayPicker.getVisibility() == View.VISIBLE ? dayPicker.getValue() : 1;
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, day);
            String year = String.valueOf(yearPicker.getValue());
            String month = twoDigits(monthPicker.getValue());
            // Both overloads are called, the year-month one first.
            listener.onClick(year, month);
            listener.onClick(calendar.getTimeInMillis(), year, month, twoDigits(day));
        }
        dismiss();
    }

    private static String twoDigits(int value) {
        // Pads single digits with a leading zero, e.g. 5 becomes "05".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Both are called on confirm: first with the year and month ("2020", "05"), then with the
     * date's time in milliseconds (local midnight) and its year, month and day.
     */
    public interface OnSelectListener {
        void onClick(String year, String month);

        void onClick(long time, String year, String month, String day);
    }

    /**
     * The same listener under the name some screens implement.
     */
    public interface OnDateSelectListener extends OnSelectListener {
    }
}
