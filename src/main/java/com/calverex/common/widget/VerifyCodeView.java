package com.calverex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 图形验证码: draws a random four-character code over noise lines and dots. A tap draws a new
 * code; verify compares ignoring case.
 */
public class VerifyCodeView extends View implements View.OnClickListener {

    /**
     * Letters and digits that are hard to confuse (no 0/O, 1/I/l).
     */
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int CODE_LENGTH = 4;

    private final Random random = new Random();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint noisePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setFakeBoldText(true);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        setOnClickListener(this);
        refreshCode();
    }

    /**
     * Makes a new random code and redraws.
     */
    public void refreshCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = builder.toString();
        invalidate();
    }

    public String getCode() {
        return code;
    }

    /**
     * True when the input equals the drawn code, ignoring case and surrounding spaces.
     */
    public boolean verify(String input) {
        return input != null && code.equalsIgnoreCase(input.trim());
    }

    @Override
    public void onClick(View v) {
        refreshCode();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        textPaint.setTextSize(height * 0.6f);
        float charWidth = (float) width / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            textPaint.setColor(randomColor());
            float x = charWidth * (i + 0.5f) + random.nextInt((int) (charWidth / 2) + 1);
            float y = height * 0.7f + random.nextInt(height / 8 + 1) - height / 16f;
            canvas.save();
            canvas.rotate(random.nextInt(31) - 15, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, textPaint);
            canvas.restore();
        }
        noisePaint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            noisePaint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), noisePaint);
        }
        for (int i = 0; i < 40; i++) {
            noisePaint.setColor(randomColor());
            canvas.drawPoint(random.nextInt(width), random.nextInt(height), noisePaint);
        }
    }

    private int randomColor() {
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
