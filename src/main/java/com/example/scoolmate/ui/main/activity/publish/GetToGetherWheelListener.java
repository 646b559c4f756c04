/*
 * Keeps GetToGetherPublishActivity's fields in step with its wheel dialog. On each wheel change it
 * either records the selected province and city and writes a place label, or writes the chosen
 * theme name, depending on which dialog the activity marked as open. onChangeFinished does
 * nothing.
 */
package com.example.scoolmate.ui.main.activity.publish;

import antistatic.spinnerwheel.AbstractWheel;

import com.example.scoolmate.bean.City;
import com.example.scoolmate.bean.Province;
import com.example.scoolmate.widget.WheelPicker;

class GetToGetherWheelListener implements WheelPicker.OnWheelChangedListener {
    final GetToGetherPublishActivity activity;

    GetToGetherWheelListener(GetToGetherPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AbstractWheel wheel, AbstractWheel child) {
        // A dialogType of 0 means the province/city wheels fill placeView. A dialogType of 1 means a
        // single list fills themeEdit.
        if (activity.dialogType == 0) {
            // The parent wheel's position indexes provinces and the child wheel's position indexes
            // cities, so the activity's cities list has to match what the child wheel currently
            // shows.
            activity.selectedProvince = activity.provinces.get(wheel.getCurrentItem());
            activity.selectedCity = activity.cities.get(child.getCurrentItem());
            String proname = activity.provinces.get(wheel.getCurrentItem()).getName();

            String citiesname = activity.cities.get(child.getCurrentItem()).getName();
            //将名字中所有的空格去除
            proname = proname.replace(" ", "").trim();
            citiesname = citiesname.replace(" ", "").trim();

            // Matching names collapse to one, so a province and a city both named X show X rather
            // than XX. Otherwise the cleaned names are joined: for example 'A B' and 'C' become
            // 'AB' plus 'C', giving 'ABC'.
            if (proname.equals(citiesname)) {
                activity.placeView.setText(citiesname);
            } else {
                activity.placeView.setText(proname + citiesname);
            }
        } else if (activity.dialogType == 1) {
            activity.themeEdit.setText(activity.themeNames.get(wheel.getCurrentItem()));
        }
    }

    @Override
    public void onChangeFinished() {

    }
}
