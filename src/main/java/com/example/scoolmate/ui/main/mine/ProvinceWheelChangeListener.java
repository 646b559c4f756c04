/*
 * Reloads the city wheel whenever the province wheel moves: it looks up the cities for the
 * province at the new index and swaps a fresh CityWheelAdapter into the region picker's second
 * wheel.
 */
package com.example.scoolmate.ui.main.mine;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.CityWheelAdapter;
import com.example.scoolmate.util.ProvinceDbHelper;

class ProvinceWheelChangeListener implements OnWheelChangedListener {
	final MyMessageEditActivity activity;

	ProvinceWheelChangeListener(MyMessageEditActivity myMessageEditActivity) {
		activity = myMessageEditActivity;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		// newValue indexes activity.provinces, so that list must already be filled, as
		// RegionPickClickListener does before attaching this listener.
		activity.cities = ProvinceDbHelper.getCities(activity.activity,
				activity.provinces.get(newValue));
		final CityWheelAdapter cityAdapter = new CityWheelAdapter(
				activity.activity, R.layout.wheel_flow_item, activity.cities);
		activity.regionPicker.setSecondWheelAdapter(cityAdapter);
	}
}
