/*
 * Keeps a review row's typed text in sync. On every change it refreshes the remaining-character
 * hint and writes the whole current text into the bean at the holder's adapter position.
 */
package com.calverex.ordermodule.adapter;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {

    final EvaluateAdapter.EvaluateViewHolder holder;
    final EvaluateAdapter adapter;

    CommentTextWatcher(EvaluateAdapter.EvaluateViewHolder evaluateViewHolder, EvaluateAdapter evaluateAdapter) {
        holder = evaluateViewHolder;
        adapter = evaluateAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The hint is driven by s.length(), so 15 typed characters leave 185.
        holder.updateWordCount(s.length());
        //实时保存到评论bean中的content字段
        adapter.items.get(holder.getAdapterPosition()).setContent(s.toString());
    }

    @Override public void afterTextChanged(Editable s) {

    }
}
