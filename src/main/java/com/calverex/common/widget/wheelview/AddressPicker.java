/*
 * Lets the user pick a province, city and district from three NumberPicker wheels in a bottom
 * dialog. The three code fields hold the selection. show() turns them into wheel positions by
 * looking them up in RegionManager's parallel lists, and onValueChange refills the dependent
 * wheels as the user turns them. On confirm, the positions are turned back into codes and names.
 * The dialog is built on the first show() and reused, so setListener and setSelectedAddress may be
 * called before or between shows.
 */
package com.calverex.common.widget.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.util.RegionManager;

import java.util.Collections;
import java.util.List;

/**
 * 省市区选择: three wheels over the regions of region.json (see {@link RegionManager}). The
 * selection is kept as region codes; confirm hands names and codes to the listener.
 */
public class AddressPicker implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    private final Activity activity;
    private final RegionManager region;
    private Dialog dialog;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;
    /**
     * These start empty rather than null, so equals and indexOf lookups never meet null;
     * setSelectedAddress keeps that rule.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String districtCode = "";
    private AddressPickerListener listener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
        this.region = RegionManager.getInstance();
    }

    public void setListener(AddressPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a region by its province, city and district codes; unknown codes give empty names.
     */
    public void setSelectedAddress(String provinceCode, String cityCode, String districtCode) {
        this.provinceCode = provinceCode == null ? "" : provinceCode;
        this.cityCode = cityCode == null ? "" : cityCode;
        this.districtCode = districtCode == null ? "" : districtCode;
    }

    public void setSelection(String provinceCode, String cityCode, String districtCode) {
        setSelectedAddress(provinceCode, cityCode, districtCode);
    }

    public String getProvinceName() {
        return region.getProvinceName(provinceCode);
    }

    public String getCityName() {
        return region.getCityName(cityCode);
    }

    public String getDistrictName() {
        // An empty code gives an empty name without calling the region lookup.
        return TextUtils.isEmpty(districtCode) ? "" : region.getDistrictName(districtCode);
    }

    /**
     * Province, city and district names joined by spaces, leaving out the empty ones.
     */
    public String getFullAddress() {
        StringBuilder builder = new StringBuilder();
        // Example: the names "A", "" and "C" give "A C"; if all three are empty, the result is an
        // empty string.
        for (String name : new String[]{getProvinceName(), getCityName(), getDistrictName()}) {
            if (!TextUtils.isEmpty(name)) {
                if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(name);
            }
        }
        return builder.toString();
    }

    /**
     * Opens the wheels at the current selection (or at the first region when there is none).
     */
    public void show() {
        // Views and listeners are set up only once; later calls just refill the wheels and show
        // the same dialog.
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.ShareDialog);
            dialog.setContentView(R.layout.address_picker_layout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.popupUpAndDownAnim);
            }
            provincePicker = (NumberPicker) dialog.findViewById(R.id.np_province);
            cityPicker = (NumberPicker) dialog.findViewById(R.id.np_city);
            districtPicker = (NumberPicker) dialog.findViewById(R.id.np_district);
            provincePicker.setOnValueChangedListener(this);
            cityPicker.setOnValueChangedListener(this);
            dialog.findViewById(R.id.tv_picker_cancel).setOnClickListener(this);
            dialog.findViewById(R.id.tv_picker_confirm).setOnClickListener(this);
            ((TextView) dialog.findViewById(R.id.tv_picker_title)).setText(R.string.widget_select_area);
        }
        // An unknown or empty province code falls back to index 0.
        int provinceIndex = indexOfProvince(provinceCode);
        fill(provincePicker, provinceNames(), provinceIndex);
        // indexOf returns -1 for a code not in the province's list, and Math.max turns that into
        // the first city. The district below is found the same way.
        int cityIndex = Math.max(0, listAt(region.getCityCodes(), provinceIndex).indexOf(cityCode));
        fill(cityPicker, names(region.getCityNames(), provinceIndex), cityIndex);
        int districtIndex = Math.max(0, districtCodes(provinceIndex, cityIndex).indexOf(districtCode));
        fill(districtPicker, districtNames(provinceIndex, cityIndex), districtIndex);
        dialog.show();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Both wheels share this listener, so the province index is read from the wheel rather
        // than taken from newVal.
        int provinceIndex = provincePicker.getValue();
        if (picker == provincePicker) {
            // A new province resets the city wheel to its first entry. Any change then resets the
            // district wheel to the first district of the current city.
            fill(cityPicker, names(region.getCityNames(), provinceIndex), 0);
        }
        fill(districtPicker, districtNames(provinceIndex, cityPicker.getValue()), 0);
    }

    @Override
    public void onClick(View v) {
        // With no region data loaded, confirm only closes the dialog and leaves the codes and
        // listener untouched.
        if (v.getId() == R.id.tv_picker_confirm && !region.getCities().isEmpty()) {
            int provinceIndex = provincePicker.getValue();
            int cityIndex = cityPicker.getValue();
            int districtIndex = districtPicker.getValue();
            // The chosen codes are stored, so the next show() reopens at this selection.
            provinceCode = region.getCities().get(provinceIndex).getId();
            // at() returns an empty string when the wheel sits on the blank row that fill() adds
            // for an empty list.
            cityCode = at(listAt(region.getCityCodes(), provinceIndex), cityIndex);
            districtCode = at(districtCodes(provinceIndex, cityIndex), districtIndex);
            if (listener != null) {
                listener.onClick(region.getProvinces().get(provinceIndex).getName(),
                        at(names(region.getCityNames(), provinceIndex), cityIndex),
                        at(districtNames(provinceIndex, cityIndex), districtIndex),
                        provinceCode, cityCode, districtCode);
            }
        }
        // Both cancel and confirm close the dialog.
        dialog.dismiss();
    }

    private int indexOfProvince(String code) {
        for (int i = 0; i < region.getCities().size(); i++) {
            // Compares the code with each entry's id in region.getCities(); the first match wins.
            if (region.getCities().get(i).getId().equals(code)) {
                return i;
            }
        }
        return 0;
    }

    private String[] provinceNames() {
        String[] names = new String[region.getProvinces().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = region.getProvinces().get(i).getName();
        }
        return names;
    }

    private static List<String> listAt(List<? extends List<String>> lists, int index) {
        // An index past the end gives an empty list instead of throwing, and fill() then shows
        // that as one blank row.
        return index < lists.size() ? lists.get(index) : Collections.<String>emptyList();
    }

    private static String[] names(List<? extends List<String>> lists, int index) {
        return listAt(lists, index).toArray(new String[0]);
    }

    private List<String> districtCodes(int provinceIndex, int cityIndex) {
        return listAt(listsAt(region.getDistrictCodes(), provinceIndex), cityIndex);
    }

    private String[] districtNames(int provinceIndex, int cityIndex) {
        return names(listsAt(region.getDistrictNames(), provinceIndex), cityIndex);
    }

    private static List<? extends List<String>> listsAt(List<? extends List<? extends List<String>>> lists, int index) {
        return index < lists.size() ? lists.get(index) : Collections.<List<String>>emptyList();
    }

    private static String at(List<String> list, int index) {
        return index < list.size() ? list.get(index) : "";
    }

    private static String at(String[] array, int index) {
        return index < array.length ? array[index] : "";
    }

    /**
     * Puts the values on a wheel; an empty list shows one blank row.
     */
    private static void fill(NumberPicker picker, String[] values, int selected) {
        // NumberPicker needs at least one row; otherwise the max value would be -1.
        if (values.length == 0) {
            values = new String[]{""};
        }
        // Clearing the old labels first stops the picker from checking them against the new range
        // while min and max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(false);
        // Clamped so a stale index never goes past the new last row.
        picker.setValue(Math.min(selected, values.length - 1));
    }

    public interface AddressPickerListener {
        void onClick(String provinceName, String cityName, String districtName,
                     String provinceCode, String cityCode, String districtCode);
    }
}
