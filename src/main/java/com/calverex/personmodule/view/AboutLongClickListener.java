/*
 * Long-press handler for the about screen: once the activity's clickCount has reached 10 or more,
 * it makes the activity's radio group visible, and it returns false so the long press is not
 * reported as consumed.
 */
package com.calverex.personmodule.view;

import android.view.View;

final class AboutLongClickListener implements View.OnLongClickListener {
    final AboutActivity activity;

    AboutLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.activity.clickCount >= 10) {
            this.activity.radioGroup.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
