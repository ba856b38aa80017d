/*
 * A numeric EditText that hides its own text and cursor. Instead it draws a rounded frame split
 * into six boxes, with one filled dot per typed digit. The constructor limits input to six digits.
 * onTextChanged redraws on every edit and calls the finish listener when an edit leaves six
 * characters. OnInputFinishListener maps onInputFinished onto onInputFinish through a default
 * method.
 */
package com.calverex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框: six boxes that show a dot per typed digit. The listener gets the password as
 * soon as the sixth digit is typed.
 */
public class PassWordInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();
    /**
     * Pixels per dp, used for the 1 dp stroke and the 4 dp corner radius.
     */
    private float density;
    private OnFinishListener finishListener;

    public PassWordInputView(Context context) {
        this(context, null);
    }

    public PassWordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));

        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        // Transparent text keeps the digits invisible while the EditText still holds them; the
        // dots drawn in onDraw are the only visible sign of input.
        setTextColor(Color.TRANSPARENT);
        setBackgroundColor(Color.TRANSPARENT);
        // With long press off, no text-selection menu opens on the field.
        setLongClickable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A stroke is centred on its path, so the frame is inset by half the stroke width; without
        // the inset, half of each edge would fall outside the view.
        float half = borderPaint.getStrokeWidth() / 2;
        borderRect.set(half, half, width - half, height - half);
        canvas.drawRoundRect(borderRect, 4 * density, 4 * density, borderPaint);

        // Example: a 300x50 px view gives boxWidth 50, dividers at x = 50 to 250, a dot radius of
        // min(50, 50)/8 = 6.25 and the third dot centred at (125, 25).
        float boxWidth = (float) width / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, height, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        float radius = Math.min(boxWidth, height) / 8;
        // super.onDraw is never called, so the frame, dividers and dots are all that appear.
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(boxWidth * i + boxWidth / 2, height / 2f, radius, dotPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Fires on every edit that inserts text and leaves exactly six characters, including a
        // setText of six digits; deleting and retyping the last digit calls the listener again.
        if (text.length() == PASSWORD_LENGTH && lengthAfter > 0 && finishListener != null) {
            finishListener.onInputFinished(text.toString());
        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public interface OnFinishListener {
        void onInputFinished(String password);
    }

    /**
     * The same listener under the name the pay screen implements; onInputFinished calls
     * onInputFinish.
     */
    public interface OnInputFinishListener extends OnFinishListener {
        void onInputFinish(String password);

        @Override
        default void onInputFinished(String password) {
            onInputFinish(password);
        }
    }
}
