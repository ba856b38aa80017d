/*
 * Shows a running countdown as a horizontal row of TextViews: a number view for each unit on its
 * own rounded background, with separator views between them. start() creates a Ticker, a
 * CountDownTimer whose onTick feeds showTime() and whose onFinish calls onCountdownFinished(),
 * which zeroes the display and notifies the listener. remainTime is shared by these paths, so
 * applyConfig can redraw the current value after the shown units change. Colours and units can be
 * changed later through applyStyle and applyConfig.
 */
package com.calverex.common.widget.countdownview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.R;

/**
 * 倒计时控件: shows the time left as hours:minutes:seconds (optionally days and hundredths of a
 * second), each number on its own rounded background, and tells the listener when it reaches 0.
 * Without days shown, the hours count every full day too (e.g. 49:05:10).
 */
public class CountdownView extends LinearLayout {

    private final TextView dayView;
    private final TextView daySuffix;
    private final TextView hourView;
    private final TextView hourSuffix;
    private final TextView minuteView;
    private final TextView minuteSuffix;
    private final TextView secondView;
    private final TextView secondSuffix;
    private final TextView millisecondView;
    private boolean showDay = false;
    private boolean showHour = true;
    private boolean showMinute = true;
    private boolean showSecond = true;
    private boolean showMillisecond = false;
    private int timeTextColor;
    private int suffixTextColor;
    private int timeBgColor;
    private float timeBgRadius;
    /**
     * False by default, so a detached view keeps counting unless setCanStop(true) is called.
     */
    private boolean canStop;
    private CountDownTimer timer;
    /**
     * Last value passed to showTime; every tick updates it, so it holds what the view currently
     * shows.
     */
    private long remainTime;
    private OnCountdownEndListener endListener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        // The default is 12 sp converted to pixels, because the views apply the size with
        // COMPLEX_UNIT_PX; a cd_textSize attribute already arrives from getDimension in pixels.
        float textSize = a.getDimension(R.styleable.CountdownView_cd_textSize, 12 * getResources().getDisplayMetrics().scaledDensity);
        timeTextColor = a.getColor(R.styleable.CountdownView_cd_textColor, Color.WHITE);
        suffixTextColor = a.getColor(R.styleable.CountdownView_cd_suffixColor, Color.parseColor("#333333"));
        timeBgColor = a.getColor(R.styleable.CountdownView_cd_bgColor, Color.parseColor("#333333"));
        // Also already in pixels, unlike the dp radius that applyStyle takes.
        timeBgRadius = a.getDimension(R.styleable.CountdownView_cd_bgRadius, 2 * density);
        showDay = a.getBoolean(R.styleable.CountdownView_cd_showDay, false);
        // Recycled once all attributes are read; the TypedArray must not be used after this.
        a.recycle();

        // The views are added in display order, day first. They must all exist before applyColors,
        // updateVisibility and showTime run, because those touch every one of them.
        dayView = addTimeView(textSize);
        daySuffix = addSuffixView(textSize, "天");
        hourView = addTimeView(textSize);
        hourSuffix = addSuffixView(textSize, ":");
        minuteView = addTimeView(textSize);
        minuteSuffix = addSuffixView(textSize, ":");
        secondView = addTimeView(textSize);
        secondSuffix = addSuffixView(textSize, ".");
        millisecondView = addTimeView(textSize);
        applyColors();
        updateVisibility();
        // Starts the view showing zeros, so it has content before start() is called.
        showTime(0);
    }

    private TextView addTimeView(float textSize) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setGravity(Gravity.CENTER);
        // Two dp of horizontal padding, cut to whole pixels by the cast.
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private TextView addSuffixView(float textSize, String text) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setText(text);
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Counts down from ms milliseconds; a value of 0 or less just shows zeros.
     */
    public void start(long ms) {
        // Cancels any running timer first, so at most one Ticker ever drives the view.
        stop();
        // Negative input is clamped to 0 and handled like 0: the display is zeroed and no timer is
        // made, so the end listener is not called.
        remainTime = Math.max(ms, 0);
        showTime(remainTime);
        if (remainTime <= 0) {
            return;
        }
        // The tick interval is fixed here: 10 ms when hundredths are shown, else 1000 ms.
        // applyConfig does not rebuild the timer, so toggling milliseconds takes effect on the
        // next start().
        timer = new Ticker(this, remainTime, showMillisecond ? 10 : 1000);
        timer.start();
    }

    public void setTime(long ms) {
        start(ms);
    }

    public void stop() {
        if (timer != null) {
            // Cancelling does not run onFinish, so stopping never reports an end to the listener.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * With canStop the countdown stops when the view leaves the window, e.g. a recycled list row.
     */
    public void setCanStop(boolean canStop) {
        this.canStop = canStop;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    public void applyConfig(CountdownConfig config) {
        // Each unit flag changes only when the config gives a value; null keeps the current
        // setting.
        if (config.getShowDay() != null) {
            showDay = config.getShowDay();
        }
        if (config.getShowHour() != null) {
            showHour = config.getShowHour();
        }
        if (config.getShowMinute() != null) {
            showMinute = config.getShowMinute();
        }
        if (config.getShowSecond() != null) {
            showSecond = config.getShowSecond();
        }
        if (config.getShowMillisecond() != null) {
            showMillisecond = config.getShowMillisecond();
        }
        if (config.getColorInfo() != null && config.getColorInfo().getColor() != null) {
            timeTextColor = config.getColorInfo().getColor();
        }
        applyColors();
        updateVisibility();
        // Redraws the last remaining time so hours are recomputed when showDay changes. For
        // example, 90061 s shows 25 hours without days and 1 hour with them.
        showTime(remainTime);
    }

    public void applyStyle(CountdownStyle style) {
        if (style.getTimeTextColor() != null) {
            timeTextColor = style.getTimeTextColor();
        }
        if (style.getSuffixTextColor() != null) {
            suffixTextColor = style.getSuffixTextColor();
        }
        CountdownStyle.BackgroundInfo background = style.getBackgroundInfo();
        if (background != null) {
            if (background.getColor() != null) {
                timeBgColor = background.getColor();
            }
            if (background.getRadius() != null) {
                // Converts dp to pixels here, whereas the XML attribute path already gives pixels.
                timeBgRadius = background.getRadius() * getResources().getDisplayMetrics().density;
            }
        }
        // Only colours are redrawn; a style never changes visibility or the text.
        applyColors();
    }

    private void applyColors() {
        TextView[] timeViews = {dayView, hourView, minuteView, secondView, millisecondView};
        for (TextView view : timeViews) {
            // A new drawable is made for each view, so no two views share one background instance.
            GradientDrawable background = new GradientDrawable();
            background.setColor(timeBgColor);
            background.setCornerRadius(timeBgRadius);
            view.setBackground(background);
            view.setTextColor(timeTextColor);
        }
        TextView[] suffixViews = {daySuffix, hourSuffix, minuteSuffix, secondSuffix};
        for (TextView view : suffixViews) {
            view.setTextColor(suffixTextColor);
        }
    }

    private void updateVisibility() {
        dayView.setVisibility(showDay ? VISIBLE : GONE);
        daySuffix.setVisibility(showDay ? VISIBLE : GONE);
        hourView.setVisibility(showHour ? VISIBLE : GONE);
        // A separator shows only when the units on both sides of it are visible. For example, with
        // seconds hidden both the minute and second separators go.
        hourSuffix.setVisibility(showHour && showMinute ? VISIBLE : GONE);
        minuteView.setVisibility(showMinute ? VISIBLE : GONE);
        minuteSuffix.setVisibility(showMinute && showSecond ? VISIBLE : GONE);
        secondView.setVisibility(showSecond ? VISIBLE : GONE);
        secondSuffix.setVisibility(showSecond && showMillisecond ? VISIBLE : GONE);
        millisecondView.setVisibility(showMillisecond ? VISIBLE : GONE);
    }

    final void showTime(long ms) {
        remainTime = ms;
        // Integer division drops the part under a second for every unit except the hundredths.
        // Example: 90061500 ms gives 1 day and then 01:01:01 with 50 hundredths when showDay is
        // set, or 25:01:01 without it.
        long totalSeconds = ms / 1000;
        long days = totalSeconds / 86400;
        // Without days shown, hours are not taken modulo a day, so they can go past 23.
        long hours = showDay ? (totalSeconds % 86400) / 3600 : totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        dayView.setText(String.valueOf(days));
        hourView.setText(DisplayUtils.padTwoDigits((int) hours));
        minuteView.setText(DisplayUtils.padTwoDigits((int) minutes));
        secondView.setText(DisplayUtils.padTwoDigits((int) seconds));
        // ms % 1000 / 10 gives hundredths from 0 to 99, e.g. a 500 ms remainder shows 50.
        millisecondView.setText(DisplayUtils.padTwoDigits((int) (ms % 1000 / 10)));
    }

    final void onCountdownFinished() {
        // Cleared so a later stop() does not cancel a timer that has already finished.
        timer = null;
        // A CountDownTimer's last tick is not guaranteed to be 0, so the display is zeroed here
        // before the listener runs.
        showTime(0);
        if (endListener != null) {
            endListener.onCountdownEnd();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without canStop the timer keeps running and keeps updating the detached view.
        if (canStop) {
            stop();
        }
    }

    public interface OnCountdownEndListener {
        void onCountdownEnd();
    }

    /**
     * Holds the view strongly and forwards the timer callbacks to its package-private methods;
     * only start() creates it.
     */
    static final class Ticker extends CountDownTimer {
        final CountdownView view;

        Ticker(CountdownView view, long millisInFuture, long interval) {
            super(millisInFuture, interval);
            this.view = view;
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            view.showTime(millisUntilFinished);
        }

        @Override
        public final void onFinish() {
            view.onCountdownFinished();
        }
    }
}
