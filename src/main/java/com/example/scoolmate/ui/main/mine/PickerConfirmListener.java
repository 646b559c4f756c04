package com.example.scoolmate.ui.main.mine;

import antistatic.spinnerwheel.AbstractWheel;

import com.example.scoolmate.widget.WheelPicker.OnWheelChangedListener;

class PickerConfirmListener implements OnWheelChangedListener {
	final MyMessageEditActivity activity;

	PickerConfirmListener(MyMessageEditActivity myMessageEditActivity) {
		activity = myMessageEditActivity;
	}

	@Override
	public void onChangeFinished() {

	}

	// selectedIndex: 0 性别, 1 行业, 2 爱好, 3 职业, 4 地区
	@Override
	public void onChanged(AbstractWheel first, AbstractWheel second) {
		// One listener serves every picker; selectedIndex, set by the click listener that opened
		// the dialog, picks which field is written.
		switch (activity.selectedIndex) {
		case 2:
			// Cases 0 to 3 index wheelItems with the wheel position, so wheelItems must still hold
			// the list that dialog was built from.
			activity.hobbyTv.setText(activity.wheelItems.get(first
					.getCurrentItem()));
			break;
		case 3:
			activity.jobTv.setText(activity.wheelItems.get(first
					.getCurrentItem()));
			break;
		case 1:
			activity.businessTv.setText(activity.wheelItems.get(first
					.getCurrentItem()));
			break;
		case 0:
			activity.sexTv.setText(activity.wheelItems.get(first
					.getCurrentItem()));
			break;
		case 4:
			// Region uses both wheels: the first indexes provinces, the second cities.
			activity.selectedProvince = (activity.provinces.get(first
					.getCurrentItem()));
			activity.selectedCity = (activity.cities.get(second
					.getCurrentItem()));
			String provinceName = activity.provinces.get(first.getCurrentItem())
					.getName().replace(" ", "").trim();
			String cityName = activity.cities.get(second.getCurrentItem())
					.getName().replace(" ", "").trim();
			// Spaces are removed before comparing; matching names are shown once, otherwise
			// joined, e.g. "A" and "B" give "AB".
			if (provinceName.equals(cityName)) {
				activity.locationTv.setText(cityName);
			} else {
				activity.locationTv.setText(provinceName + cityName);
			}
			break;
		default:
			break;
		}
	}
}
