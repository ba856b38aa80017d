package com.calverex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: a rounded track with a round knob. A tap does not flip the switch by itself; it asks
 * the listener (toggleToOn / toggleToOff), and the listener sets the state with setOpened. Without
 * a listener of its own the button flips itself.
 */
public class SwitchButton extends View implements View.OnClickListener {

    private static final int COLOR_ON = Color.parseColor("#FF5A1E");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener = new SwitchButtonListener(this);

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setChecked(boolean checked) {
        setOpened(checked);
    }

    public void setSwitchState(boolean on) {
        setOpened(on);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener == null ? new SwitchButtonListener(this) : listener;
    }

    @Override
    public void onClick(View v) {
        if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (46 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = height / 2;
        trackRect.set(left, top, left + width, top + height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        float knobRadius = radius - 2 * getResources().getDisplayMetrics().density;
        float knobX = opened ? left + width - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, top + radius, knobRadius, paint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.opened = opened;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setOpened(saved.opened);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchButton view);

        void toggleToOff(SwitchButton view);
    }

    /**
     * The same listener under other method names; toggleToOn and toggleToOff call them.
     */
    public interface OnSwitchListener extends OnStateChangedListener {
        void onSwitchOn(SwitchButton v);

        void onSwitchOff(SwitchButton v);

        @Override
        default void toggleToOn(SwitchButton view) {
            onSwitchOn(view);
        }

        @Override
        default void toggleToOff(SwitchButton view) {
            onSwitchOff(view);
        }
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        boolean opened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            opened = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(opened ? 1 : 0);
        }
    }
}
