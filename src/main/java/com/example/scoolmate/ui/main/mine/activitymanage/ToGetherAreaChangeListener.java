/*
 * When the province wheel moves, this reloads the city list for the newly selected province and
 * puts it into the picker's second wheel. The activity's cities list then matches what that wheel
 * shows.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.CityWheelAdapter;
import com.example.scoolmate.util.ProvinceDbHelper;

class ToGetherAreaChangeListener implements OnWheelChangedListener {
	ToGetherAreaChangeListener(ToGetherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherModifyActivity activity;

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		// newValue is used as an index into activity.provinces, so the provinces must be loaded
		// before this fires.
		activity.cities = ProvinceDbHelper.getCities(activity,
				activity.provinces.get(newValue));
		CityWheelAdapter adapter = new CityWheelAdapter(activity,
				R.layout.wheel_flow_item, activity.cities);
		activity.wheelPicker.setSecondWheelAdapter(adapter);
	}
}
