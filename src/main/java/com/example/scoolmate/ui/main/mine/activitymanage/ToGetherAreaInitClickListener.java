/*
 * On click, this loads all provinces and the first province's cities into the activity. It then
 * opens the address picker with both lists and attaches the activity's wheel listeners to it.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

import com.example.scoolmate.util.ProvinceDbHelper;
import com.example.scoolmate.util.WheelDialogHelper;

class ToGetherAreaInitClickListener implements View.OnClickListener  {
	ToGetherAreaInitClickListener(ToGetherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherModifyActivity activity;

	@Override
	public void onClick(View v) {
		activity.provinces = ProvinceDbHelper.getProvinces(activity);
		// Starting from the first province keeps the two wheels consistent; an empty province list
		// would throw here.
		activity.cities = ProvinceDbHelper.getCities(activity,
				activity.provinces.get(0));
		activity.wheelPicker = WheelDialogHelper.showAddressDialog(
				activity, activity.provinces, activity.cities);
		// wheelListener and wheelChangedListener are set in this order on the same picker.
		activity.wheelPicker.setOnWheelChangedListener(activity.wheelListener);
		activity.wheelPicker.setOnWheelChangedListener(activity.wheelChangedListener);
	}

}
