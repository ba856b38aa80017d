package com.calverex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calverex.common.R;

/**
 * 旋转文字标签: draws its text turned by rotate_degree (-45 by default) around the centre, as on
 * a corner ribbon; the background is not turned.
 */
public class RotateTextView extends TextView {

    private float degree;

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        degree = a.getFloat(R.styleable.RotateTextView_rotate_degree, -45f);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(degree, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
