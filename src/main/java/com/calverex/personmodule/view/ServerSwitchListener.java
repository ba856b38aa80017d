/*
 * Reacts to the server radio group. When the activity's radioListenerEnabled flag is set, it hands
 * control to AboutActivity.handleLockedSwitch. Otherwise it points ResponseHandler.BASE_URL_ALT at
 * the chosen address, posts that address on the default EventBus with tag 49, and closes the
 * activity.
 */
package com.calverex.personmodule.view;

import android.widget.RadioGroup;

import com.calverex.common.base.ResponseHandler;
import com.calverex.common.holder.TaggedValue;
import com.calverex.personmodule.R;

import org.greenrobot.eventbus.EventBus;

final class ServerSwitchListener implements RadioGroup.OnCheckedChangeListener {

    final AboutActivity activity;

    ServerSwitchListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.radioListenerEnabled) {
            AboutActivity.handleLockedSwitch(activity);
        } else {
            // Switch the server base URL and broadcast the new address
            TaggedValue taggedValue = null;
            if (checkedId == R.id.rb_nei) {
                // BASE_URL_ALT is a static field, so the choice holds for the whole process and
                // outlives this activity.
                ResponseHandler.BASE_URL_ALT = ResponseHandler.BASE_URL;
                taggedValue = new TaggedValue(49, ResponseHandler.BASE_URL);
            } else if (checkedId == R.id.rb_wai) {
                ResponseHandler.BASE_URL_ALT = ResponseHandler.BASE_URL_BACKUP;
                taggedValue = new TaggedValue(49, ResponseHandler.BASE_URL_BACKUP);
            } else if (checkedId == R.id.rb_huayi) {
                // This option uses a fixed address written in place rather than a ResponseHandler
                // constant, and the same literal is repeated in the posted value.
                ResponseHandler.BASE_URL_ALT = "http://jxs.partner.example/";
                taggedValue = new TaggedValue(49, "http://jxs.partner.example/");
            }
            // The post comes after the field is assigned, so any subscriber that reads
            // BASE_URL_ALT sees the new address.
            EventBus.getDefault().post(taggedValue);
            activity.finish();
        }
    }
}
