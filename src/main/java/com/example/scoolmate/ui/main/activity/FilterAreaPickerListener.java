/*
 * Handles wheel changes in the filter screen's dialogs, branching on FilterActivity.selectedIndex.
 * Index 0 records the chosen province and city and shows them in cityView. Index 1 maps the chosen
 * type row to a query type code and shows its label in typeView.
 */
package com.example.scoolmate.ui.main.activity;

import antistatic.spinnerwheel.AbstractWheel;

import com.example.scoolmate.widget.WheelPicker;

/**
 * 地址选择监听
 */

class FilterAreaPickerListener implements WheelPicker.OnWheelChangedListener {
    final FilterActivity activity;

    FilterAreaPickerListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AbstractWheel provinceWheel, AbstractWheel cityWheel) {
        if (activity.selectedIndex == 0) {
            activity.selectedProvince = activity.provinces.get(provinceWheel.getCurrentItem());
            activity.selectedCity = activity.cities.get(cityWheel.getCurrentItem());
            // 保存用户选择的地址

            String province = activity.provinces.get(provinceWheel.getCurrentItem()).getName()
                    .replace(" ", "").trim();
            String city = activity.cities.get(cityWheel.getCurrentItem()).getName()
                    .replace(" ", "").trim();

            if (province.equals(city)) {
                activity.cityView.setText(city);
            } else {
                activity.cityView.setText(province + city);
            }
        } else if (activity.selectedIndex == 1) {
            // Row 0 gives queryType "1", row 1 gives "2" and row 2 gives "6". Any other row leaves
            // queryType as it was.
            int selectedIndex = provinceWheel.getCurrentItem();
            if (selectedIndex == 0) {
                activity.queryType = "1";
            } else if (selectedIndex == 1) {
                activity.queryType = "2";
            } else if (selectedIndex == 2) {
                activity.queryType = "6";
            }
            // options is filled by FilterTypeOptionsClickListener, so this branch relies on that
            // dialog having been opened first.
            activity.typeView.setText(activity.options.get(provinceWheel.getCurrentItem()));
        }
    }

    @Override
    public void onChangeFinished() {
    }
}
