/*
 * Opens the two-column address dialog. It loads the provinces, preloads the cities of the first
 * province so the second wheel starts with matching data, and keeps the dialog in regionPicker for
 * the province-change listener to update.
 */
package com.example.scoolmate.ui.main.mine;

import android.view.View;

import com.example.scoolmate.util.ProvinceDbHelper;
import com.example.scoolmate.util.WheelDialogHelper;

class RegionPickClickListener implements View.OnClickListener {
	final MyMessageEditActivity activity;

	RegionPickClickListener(MyMessageEditActivity myMessageEditActivity) {
		activity = myMessageEditActivity;
	}

	@Override
	public void onClick(View v) {
		// Index 4 marks the region picker, separate from the 0 to 3 used by the single-column
		// pickers.
		activity.selectedIndex = 4;
		activity.provinces = ProvinceDbHelper.getProvinces(activity.activity);

		// The cities for provinces.get(0) match the first wheel's starting position until
		// ProvinceWheelChangeListener replaces them.
		activity.cities = ProvinceDbHelper.getCities(activity.activity,
				activity.provinces.get(0));
		activity.regionPicker = WheelDialogHelper.showAddressDialog(
				activity.activity, activity.provinces, activity.cities);

		// Both the confirm and the province-change listeners are attached to the region picker.
		activity.regionPicker
				.setOnWheelChangedListener(activity.wheelChangedListener);
		activity.regionPicker.setOnWheelChangedListener(activity.provinceChangeListener);
	}
}
