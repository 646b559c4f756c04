package com.example.scoolmate.ui.main.activity.publish;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.CityWheelAdapter;
import com.example.scoolmate.util.ProvinceDbHelper;

class GetTogetherProvinceWheelListener implements OnWheelChangedListener {
	final GetToGetherPublishActivity activity;

	GetTogetherProvinceWheelListener(final GetToGetherPublishActivity activity) {
		this.activity = activity;
	}

	/**
	 * When the province wheel moves to new index newValue, that province's cities are reloaded
	 * and the second wheel's adapter is swapped, so the cities match the province.
	 */
	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		activity.cities = ProvinceDbHelper.getCities(activity.activity,
				activity.provinces.get(newValue));
		CityWheelAdapter cityAdapter = new CityWheelAdapter(
				activity.activity, R.layout.wheel_flow_item, activity.cities);
		activity.provincePicker.setSecondWheelAdapter(cityAdapter);
	}
}
