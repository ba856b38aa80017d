/*
 * Input row built from an inflated layout: an EditText with a tip label, a clear button, an
 * optional verify image, an optional code button with a countdown, and a divider. The constructor
 * reads the XML attributes, sets the hint, length limit, input type and which parts show, then
 * wires the text watcher, focus listener and click listeners. The clear button appears only while
 * the focused field has text. CountdownHandler drives the countdown through the static
 * countdownSeconds, which every instance shares.
 */
package com.calverex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.base.App;
import com.calverex.common.util.DensityUtils;

import java.lang.ref.WeakReference;

/**
 * 登录注册输入控件
 */

public class InputEditText extends RelativeLayout implements View.OnClickListener{

    /**
     * Static and shared by all instances, and used by CountdownHandler as its message code.
     */
    public static int MSG_COUNTDOWN = 1;
    /**
     * Static, so the remaining seconds carry over between instances. The handler counts it down
     * from 60 and resets it to 60 after it reaches 0.
     */
    public static int countdownSeconds = 60;

    private TextView tipView;
    private float leftPadding;
    ImageView clearButton;
    EditText editText;
    /**
     * Set only from XML. The attribute default, 1, means number input (see setInputType).
     */
    private int inputType;
    private int backColor;
    private View divider;
    private boolean hideLine;
    private boolean showVerify;
    private ImageView verifyButton;
    private boolean showCode;
    TextView codeButton;
    private CountdownHandler handler;

    private TextWatcher textWatcher = new InputEditTextTextWatcher(this);
    private View.OnFocusChangeListener focusListener = new InputEditTextFocusListener(this);
    TextChangeListener textChangeListener;
    GetCodeListener getCodeListener;

    public InputEditText(Context context) {
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attached to this view, so the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.widget_input_edit, this, true);

        editText = (EditText) findViewById(R.id.et_text);
        tipView = (TextView) findViewById(R.id.tv_tip);
        clearButton = (ImageView) findViewById(R.id.iv_close);
        divider = findViewById(R.id.line);
        verifyButton = (ImageView) findViewById(R.id.iv_verify);
        codeButton = (TextView) findViewById(R.id.tv_code);

        // Without attributes none of this runs. backColor and leftPadding stay 0, which gives a
        // transparent background and no left padding, and the layout's own input type and length
        // are kept.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputEditText);
            String text = a.getString(R.styleable.InputEditText_hint_text);
            String tip = a.getString(R.styleable.InputEditText_tip_text);
            backColor = a.getColor(R.styleable.InputEditText_input_bac,
                    getResources().getColor(R.color.white));
            leftPadding = a.getDimension(R.styleable.InputEditText_left_padding, DensityUtils
                    .dp2px(context, 15.0F));
            inputType = a.getInt(R.styleable.InputEditText_inputType, 1);
            hideLine = a.getBoolean(R.styleable.InputEditText_hide_line, false);
            showVerify = a.getBoolean(R.styleable.InputEditText_show_verify, false);
            showCode = a.getBoolean(R.styleable.InputEditText_show_code, false);
            // Defaults to 20 characters when the attribute is absent.
            int maxSize = a.getInteger(R.styleable.InputEditText_maxInputSize, 20);
            editText.setHint(text);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSize)});

            // A null or empty tip hides the label with INVISIBLE, so it still takes its space.
            if ("".equals(tip) || tip == null) {
                tipView.setVisibility(INVISIBLE);
            } else {
                tipView.setText(tip);
            }

            divider.setVisibility(hideLine ? GONE : VISIBLE);

            setInputType(inputType);

            if (showVerify) {
                verifyButton.setVisibility(View.VISIBLE);
                // Moves the clear button 85dp in from the right edge while the verify image shows.
                RelativeLayout.LayoutParams lp = (LayoutParams) clearButton.getLayoutParams();
                lp.rightMargin = DensityUtils.dp2px(context, 85.0F);
                clearButton.setLayoutParams(lp);
            }
            if (showCode) {
                codeButton.setVisibility(VISIBLE);
                codeButton.getViewTreeObserver().addOnGlobalLayoutListener(new
                        InputEditTextLayoutListener(this));
                // The countdown starts only here in the constructor, when App.getCountdown()
                // reports below 60. The code button stays disabled while the countdown runs.
                if (App.getCountdown() < 60 && codeButton.getVisibility() != GONE) {
                    handler = new CountdownHandler(this);
                    handler.sendEmptyMessage(MSG_COUNTDOWN);
                    codeButton.setEnabled(false);
                }
            }
            // Recycled only after every attribute has been read.
            a.recycle();
        }

        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(focusListener);
        clearButton.setOnClickListener(this);

        // Clicks on the row itself go to a separate listener. This view's own onClick is
        // registered only on the clear button.
        setOnClickListener(new InputEditTextFocusClickListener(this));
        tipView.setOnClickListener(new InputEditTextTipClickListener(this));
        codeButton.setOnClickListener(new InputEditTextClickListener(this));

        setBackgroundColor(backColor);
        // Sets the left padding and resets the other three sides to 0, replacing any padding from
        // XML.
        setPadding((int) leftPadding, 0, 0, 0);
    }

    /**
     * 0 gives masked text password; 1 and 3 give digits; 4 gives an email address; 5 gives a
     * numeric password. Any other value, 2 included, leaves the current input type unchanged.
     */
    public void setInputType(int paramInt) {
        switch (paramInt) {
            case 0:
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 1:
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 5:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
        }
    }

    public void setBac(int id) {
        setBackgroundResource(id);
    }

    public EditText getEtText() {
        return editText;
    }

    /**
     * Children are changed first, then the row itself. Only direct children are affected.
     */
    @Override
    public void setEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * Shows the clear button only while the text is non-empty and the field has focus, then
     * reports the length to the TextChangeListener if one is set. For example, typing into a
     * focused field shows the button, and emptying it hides the button.
     */
    final void setTextChange(CharSequence s) {
        if (s.length() > 0 && editText.isFocused()) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }

        if (textChangeListener != null) {
            textChangeListener.onTextCount(s.length());
        }
    }

    /**
     * Registered only on the clear button, so any call empties the field.
     */
    @Override
    public void onClick(View v) {
        editText.setText("");
    }

    public void setTextChangeListener(TextChangeListener changeListener) {
        this.textChangeListener = changeListener;
    }
    
    public String getText(){
        return editText.getText().toString();
    }

    public void setText(String text){
        editText.setText(text);
    }

    public void setTip(String text){
        tipView.setText(text);
    }

    public void setHint(String hint){
        editText.setHint(hint);
    }

    public void setGetCodeListener(GetCodeListener getCodeListener){
        this.getCodeListener = getCodeListener;
    }

    /**
     * Ticks the code button once per second. The WeakReference means pending delayed messages do
     * not keep the view alive; once the view is collected, messages are dropped and the chain
     * stops.
     */
    static final class CountdownHandler extends Handler {

        WeakReference<InputEditText> textRef;

        /**
         * The no-argument Handler constructor uses the looper of the creating thread, here the
         * thread running the view's constructor.
         */
        public CountdownHandler(InputEditText editText) {
            this.textRef = new WeakReference<InputEditText>(editText);
        }

        @Override
        public final void handleMessage(Message msg) {
            InputEditText editText = textRef.get();
            if(editText != null ) {
                // Each tick shows the current value, then decrements and schedules the next tick.
                // Starting from 60 the button reads 60 down to 1, and the tick after 1 finds 0 and
                // takes the branch below.
                if (msg.what == MSG_COUNTDOWN && countdownSeconds != 0) {
                    editText.handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    editText.codeButton.setText("" + countdownSeconds-- + "");
                } else if (countdownSeconds <= 0) {
                    editText.codeButton.setEnabled(true);
                    editText.codeButton.setText("");
                    editText.handler.removeMessages(MSG_COUNTDOWN);
                    countdownSeconds = 60;
                }
            }
        }
    }

    public interface GetCodeListener{

    }

    public interface TextChangeListener {

        /**
         * Receives the new text length each time setTextChange runs.
         */
        void onTextCount(int count);

        void onTipClick(View view);
    }
}
