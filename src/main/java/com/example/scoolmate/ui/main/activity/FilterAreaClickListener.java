/*
 * Opens the province and city wheel dialog on the filter screen.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

import com.example.scoolmate.util.ProvinceDbHelper;
import com.example.scoolmate.util.WheelDialogHelper;

/**
 * 地区选择点击
 */

class FilterAreaClickListener implements View.OnClickListener {
    final FilterActivity activity;

    FilterAreaClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex 0 tells FilterAreaPickerListener to treat wheel changes as an address
        // choice.
        activity.selectedIndex = 0;
        activity.provinces = ProvinceDbHelper.getProvinces(activity.activity);
        // The city list starts from the first province, matching the wheel's starting row. get(0)
        // throws if getProvinces returns an empty list.
        activity.cities = ProvinceDbHelper.getCities(activity.activity, activity.provinces.get(0));
        activity.cityPicker = WheelDialogHelper.showAddressDialog(activity.activity,activity.provinces, activity.cities);
        // Both the picker listener and the province wheel listener are handed to the dialog.
        activity.cityPicker.setOnWheelChangedListener(activity.pickerListener);
        activity.cityPicker.setOnWheelChangedListener(activity.provinceWheelListener);
    }
}
