/*
 * Copies the text of an order row's message field into the adapter's settleBean on every change.
 * The value goes to the adapter's single settleBean rather than to any row item, so each edit
 * overwrites the whole stored message.
 */
package com.calverex.paymodule.adapter;

import android.text.Editable;
import android.text.TextWatcher;

final class MessageTextWatcher implements TextWatcher {
    final ConfirmOrderAdapter.OrderItemViewHolder holder;
    final ConfirmOrderAdapter adapter;

    MessageTextWatcher(ConfirmOrderAdapter.OrderItemViewHolder holder, ConfirmOrderAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        this.adapter.settleBean.setMessage(text.toString());
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
