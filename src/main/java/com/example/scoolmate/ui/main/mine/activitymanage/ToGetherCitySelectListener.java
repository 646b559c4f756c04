package com.example.scoolmate.ui.main.mine.activitymanage;

import antistatic.spinnerwheel.AbstractWheel;

import com.example.scoolmate.widget.WheelPicker;

class ToGetherCitySelectListener implements WheelPicker.OnWheelChangedListener {
	ToGetherCitySelectListener(ToGetherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherModifyActivity activity;

	@Override
	public void onChanged(AbstractWheel provinceWheel, AbstractWheel cityWheel) {
		// provinces is indexed by the first wheel, cities by the second; cities must already hold the
		// selected province's list, and both indices must be in range.
		activity.province=activity.provinces.get(provinceWheel.getCurrentItem());
		activity.city=activity.cities.get(cityWheel.getCurrentItem());
		// Spaces are stripped before comparing so names differing only in spacing count as equal.
		String provinceStr = activity.provinces.get(provinceWheel.getCurrentItem())
				.getName().replace(" ", "").trim();
		String cityStr = activity.cities.get(cityWheel.getCurrentItem())
				.getName().replace(" ", "").trim();
		// Municipalities have the same province and city name; show it once
		if (provinceStr.equals(cityStr)) {
			activity.placeView.setText(cityStr);
		} else {
			activity.placeView.setText(provinceStr + cityStr);
		}
	}

	@Override
	public void onChangeFinished() {
		
	}
}
