/*
 * Watches the guide search field so that emptying it reloads the list with an empty keyword.
 */
package com.calverex.personmodule.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class GuideTextWatcher implements TextWatcher {
    final MineGuideActivity activity;
    final EditText editText;
    GuideTextWatcher(MineGuideActivity mineGuideActivity, EditText editText) {
        this.activity=mineGuideActivity;
        this.editText=editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This acts only when the field becomes empty and the stored keyword is not already empty,
        // so further empty-text events do not reload again. The keyword is set before
        // onRefreshRequested, so the refresh sees the empty value.
        if (editText.getText().length() == 0) {
            if (!"".equals(activity.keyword)) {
                activity.keyword = "";
                activity.onRefreshRequested();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
