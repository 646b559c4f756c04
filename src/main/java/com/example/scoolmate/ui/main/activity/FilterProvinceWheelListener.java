/*
 * Reloads the city wheel whenever the province wheel moves. It looks up the province at the new
 * index, replaces FilterActivity.cities with that province's cities, and gives the picker's second
 * wheel a fresh adapter over them. Replacing activity.cities matters because
 * FilterAreaPickerListener reads the chosen city from that list by the city wheel's position.
 */
package com.example.scoolmate.ui.main.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.CityWheelAdapter;
import com.example.scoolmate.bean.Province;
import com.example.scoolmate.util.ProvinceDbHelper;

/**
 * 滑动选择省
 */

class FilterProvinceWheelListener implements OnWheelChangedListener {
    final FilterActivity activity;

    FilterProvinceWheelListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        Province province = activity.provinces.get(newValue);
        activity.cities = ProvinceDbHelper.getCities(activity.activity, province);
        CityWheelAdapter wheelAdapter = new CityWheelAdapter(activity.activity,
                R.layout.wheel_flow_item, activity.cities);
        activity.cityPicker.setSecondWheelAdapter(wheelAdapter);
    }
}
