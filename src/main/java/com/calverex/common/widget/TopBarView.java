package com.calverex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.R;

/**
 * 标题栏: back button on the left (it calls the activity's back(View)), title in the middle and
 * an optional text button on the right.
 */
public class TopBarView extends RelativeLayout {

    private ImageView backButton;
    private TextView titleView;
    private TextView rightView;
    RightClickListener rightClickListener;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.top_bar_layout, this, true);
        backButton = (ImageView) findViewById(R.id.iv_top_back);
        titleView = (TextView) findViewById(R.id.tv_top_title);
        rightView = (TextView) findViewById(R.id.tv_top_right);
        rightView.setOnClickListener(new TopBarClickListener(this));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);
        setTitle_text(a.getString(R.styleable.TopBarView_title_text));
        setRightText(a.getString(R.styleable.TopBarView_right_text));
        backButton.setVisibility(a.getBoolean(R.styleable.TopBarView_show_back, true) ? VISIBLE : GONE);
        a.recycle();
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void setTitle_text(String title) {
        titleView.setText(title);
    }

    /**
     * An empty text hides the right button.
     */
    public void setRightText(String text) {
        rightView.setText(text);
        rightView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLeftVisible(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void setRightVisible(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setClick(RightClickListener listener) {
        this.rightClickListener = listener;
    }

    public interface RightClickListener {
        void onRightClick(View v);
    }
}
