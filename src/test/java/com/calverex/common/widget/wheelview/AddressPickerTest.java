/*
 * Registers a fresh account to reach CompleteInformationActivity, then opens the area picker and
 * drives its three NumberPickers as a user would. Each turn sets the value and calls the picker's
 * listener, which refills the wheels below it. The test checks the rows each wheel then lists, the
 * address text on the form, and the codes kept in private fields, read by reflection. Reopening
 * checks that the wheels start at the last choice, and a city without districts leaves the
 * district name and code empty.
 */
package com.calverex.common.widget.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calverex.customer.ShopTestCase;
import com.calverex.loginmodule.R;
import com.calverex.loginmodule.view.CompleteInformationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The province, city and district wheels on region.json, on the store-information form a new account fills. */
public class AddressPickerTest extends ShopTestCase {
    /**
     * turn() and wheel() index these 0 to 2, and selected() walks them in this order.
     */
    private static final int[] WHEELS = {com.calverex.common.R.id.np_province, com.calverex.common.R.id.np_city,
            com.calverex.common.R.id.np_district};

    /** Registers a new account from the login screen: the app then opens the form. */
    private Activity storeForm() {
        Activity login = launch();
        tap(login, R.id.tv_register);
        Activity register = follow(login);
        type(register, R.id.input_account, "13900000019");
        tap(register, R.id.tv_get_verify);
        // The server gives back the code it sent to that number, so no message has to be read.
        type(register, R.id.input_code, server.smsCode("13900000019"));
        type(register, R.id.input_pass, "abc12345");
        type(register, R.id.input_pass_again, "abc12345");
        tap(register, R.id.tv_register);
        Activity form = follow(register);
        assertEquals(CompleteInformationActivity.class, form.getClass());
        return form;
    }

    /** Turns a wheel to the row showing the name, as a finger would. */
    private static void turn(Dialog dialog, int wheel, String name) {
        NumberPicker picker = dialog.findViewById(WHEELS[wheel]);
        // Kept for the listener, which receives both the old and the new value.
        int old = picker.getValue();
        // The row is found by name, so the test follows the data's order; for example, the third
        // province listed is row 2.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(name));
        // setValue does not notify the listener, so it is called by hand as a scroll would.
        // Without this call the lower wheels would keep their old rows.
        NumberPicker.OnValueChangeListener listener = shadowOf(picker).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(picker, old, picker.getValue());
        }
    }

    private static String wheel(Dialog dialog, int wheel) {
        NumberPicker picker = dialog.findViewById(WHEELS[wheel]);
        return String.join(",", picker.getDisplayedValues());
    }

    /** The names the wheels stand at. */
    private static String selected(Dialog dialog) {
        StringBuilder names = new StringBuilder();
        for (int id : WHEELS) {
            NumberPicker picker = dialog.findViewById(id);
            // Spaces go only between names, so three wheels give "a b c", matching the form's
            // address text.
            names.append(names.length() > 0 ? " " : "").append(picker.getDisplayedValues()[picker.getValue()]);
        }
        return names.toString();
    }

    private static String field(Activity form, String name) throws Exception {
        // province, city and district are private, so they are read by reflection.
        java.lang.reflect.Field field = CompleteInformationActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(form);
    }

    @Test
    public void theWheelsGiveNamesAndCodes() throws Exception {
        Activity form = storeForm();
        form.findViewById(R.id.tv_check_area).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("北京市,上海市,江苏省,浙江省,广东省", wheel(dialog, 0));
        assertEquals("东城区,西城区,朝阳区,丰台区,石景山区,海淀区", wheel(dialog, 2));
        turn(dialog, 0, "江苏省");
        assertEquals("南京市,苏州市", wheel(dialog, 1));
        turn(dialog, 1, "苏州市");
        assertEquals("虎丘区,吴中区,相城区,姑苏区", wheel(dialog, 2));
        turn(dialog, 2, "姑苏区");
        dialog.findViewById(com.calverex.common.R.id.tv_picker_confirm).performClick();
        assertEquals("江苏省 苏州市 姑苏区", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("320000 320500 320508", field(form, "province") + " " + field(form, "city") + " " + field(form, "district"));

        // Opened again, the wheels stand at the choice; a city without districts gives an empty district.
        form.findViewById(R.id.tv_check_area).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("the wheels open at the choice", "江苏省 苏州市 姑苏区", selected(dialog));
        turn(dialog, 0, "广东省");
        turn(dialog, 1, "中山市");
        dialog.findViewById(com.calverex.common.R.id.tv_picker_confirm).performClick();
        // The trailing space is the separator before the empty district name.
        assertEquals("广东省 中山市 ", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("440000 442000 ", field(form, "province") + " " + field(form, "city") + " " + field(form, "district"));
    }
}
