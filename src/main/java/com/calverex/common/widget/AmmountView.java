/*
 * Quantity stepper built from an inflated layout, with subtract and add buttons around a number
 * text. setAmount clamps a value between a minimum and the smaller of a maximum and the stock,
 * then sets the number and which buttons are enabled. Button clicks never change the value: they
 * record which button was pressed and notify the AmmountChangeListener. setMin, setMax and
 * setGoodsStorage take effect at the next setAmount.
 */
package com.calverex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.R;

/**
 * 加减器
 */

public class AmmountView extends RelativeLayout implements View.OnClickListener{

    private TextView subButton;
    private TextView addButton;
    private TextView numberView;
    private int minAmount = 0;
    /**
     * Defaults to 0. If setMax is not called before setAmount, the cap becomes 0, and both buttons
     * end up disabled with 0 shown, whether the minimum is 0 or above.
     */
    private int maxAmount;
    private int amount = 1;
    /**
     * Integer.MAX_VALUE means no stock limit. setAmount overwrites this with maxAmount when
     * maxAmount is the smaller.
     */
    private int goodsStorage = Integer.MAX_VALUE;
    /**
     * Which button was clicked last, updated only while a listener is set.
     */
    private boolean addClicked = false;

    private AmmountChangeListener changeListener;

    public void setGoodsStorage(int storage) {
        this.goodsStorage = storage;
    }

    public int getGoodsStorage() {
        return this.goodsStorage;
    }

    public AmmountView(Context context) {
        this(context, null);
    }

    public AmmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is null from the one-argument constructor, which yields only defaults, so the
        // background drawable is null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AmountView);
        Drawable backDrawable = a.getDrawable(R.styleable.AmountView_setBackGroup);
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.ammount_view_layout, this);
        // Set after inflation, and a null drawable clears any background.
        setBackground(backDrawable);

        subButton = (TextView) findViewById(R.id.sub);
        subButton.setEnabled(true);
        subButton.setOnClickListener(this);

        addButton = (TextView) findViewById(R.id.add);
        addButton.setEnabled(true);
        addButton.setOnClickListener(this);

        numberView = (TextView) findViewById(R.id.edt);
    }

    public int getAmount() {
        return amount;
    }

    public void setMin(int min) {
        this.minAmount = min;
    }

    public void setMax(int max) {
        this.maxAmount = max;
    }

    /**
     * Checks run in order: zero stock, minimum above maximum, or minimum above stock each disable
     * both buttons and show 0 without touching amount. Otherwise maxAmount and goodsStorage both
     * become the smaller of the two before setNum clamps num; for example max 10 with stock 5
     * gives 5 for both, and max 3 with stock 5 gives 3.
     */
    public void setAmount(int num) {
        if (goodsStorage == 0) {
            subButton.setEnabled(false);
            addButton.setEnabled(false);
            numberView.setText("0");
        } else if (minAmount > maxAmount) {
            subButton.setEnabled(false);
            addButton.setEnabled(false);
            numberView.setText("0");
        } else if (minAmount > goodsStorage) {
            subButton.setEnabled(false);
            addButton.setEnabled(false);
            numberView.setText("0");
        } else {
            if (maxAmount > goodsStorage) {
                maxAmount = goodsStorage;
            } else {
                goodsStorage = maxAmount;
            }
            setNum(num);
        }

    }

    /**
     * Clamps amount to the range from minAmount to goodsStorage and enables only the buttons that
     * can still move it. With min 1 and cap 5, 7 becomes 5 with add off, 0 becomes 1 with subtract
     * off, and 3 stays with both on. When min equals the cap, both buttons are off.
     */
    private void setNum(int num) {
        amount = num;
        if (minAmount == goodsStorage) {
            subButton.setEnabled(false);
            addButton.setEnabled(false);
            numberView.setText("" + minAmount);
        } else {
            if (amount >= goodsStorage) {
                subButton.setEnabled(true);
                addButton.setEnabled(false);
                amount = goodsStorage;
                numberView.setText("" + amount);
            } else if (amount <= minAmount) {
                subButton.setEnabled(false);
                addButton.setEnabled(true);
                amount = minAmount;
                numberView.setText("" + amount);
            } else {
                numberView.setText("" + amount);
                subButton.setEnabled(true);
                addButton.setEnabled(true);
            }
        }
    }

    /**
     * The argument is used as a color value, not as a resource id, on all three parts.
     */
    public void setBac(int id) {
        subButton.setBackgroundColor(id);
        addButton.setBackgroundColor(id);
        numberView.setBackgroundColor(id);
    }

    public void setOnSale(boolean onSale) {
    }

    /**
     * Overrides the enabled states setNum chose for each button, and a later setAmount sets them
     * again.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        subButton.setEnabled(enabled);
        addButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        // Only the listener is told. amount and the number text stay as they are until setAmount
        // is called.
        if (v.getId() == R.id.sub) {
            if (null != changeListener) {
                addClicked = false;
                changeListener.onSubtract();
            }
        } else if (v.getId() == R.id.add) {
            if (null != changeListener) {
                addClicked = true;
                changeListener.onAdd();
            }
        }
    }

    public interface AmmountChangeListener {
        void onSubtract();

        void onAdd();
    }

    public void setAmmountClickListener(AmmountChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * True when the last recorded click was add, false after subtract or before any click.
     */
    public final boolean isAddClicked() {
        return this.addClicked;
    }
}
