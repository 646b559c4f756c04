/*
 * Opens the area picker for the get-together form. It loads the province list, loads the cities of
 * the first province, shows a two-list address dialog and attaches the activity's wheel listeners,
 * writing every result back into fields of the activity.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

import com.example.scoolmate.util.ProvinceDbHelper;
import com.example.scoolmate.util.WheelDialogHelper;

class GetTogetherAreaClickListener implements View.OnClickListener {
	final GetToGetherPublishActivity activity;

	GetTogetherAreaClickListener(final GetToGetherPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// dialogType 0 marks the area dialog, as opposed to 1 for the theme dialog.
		this.activity.dialogType = 0;
		this.activity.provinces = ProvinceDbHelper
				.getProvinces(this.activity.activity);
		// The first city list comes from provinces.get(0), so provinces must hold at least one
		// entry or the call throws.
		this.activity.cities = ProvinceDbHelper.getCities(this.activity.activity,
				this.activity.provinces.get(0));
		this.activity.provincePicker = WheelDialogHelper.showAddressDialog(
				this.activity.activity, this.activity.provinces,
				this.activity.cities);
		// The shared choice listener and the province listener are both registered on the same
		// picker, in this order.
		this.activity.provincePicker.setOnWheelChangedListener(this.activity.choiceListener);
		this.activity.provincePicker.setOnWheelChangedListener(this.activity.provinceWheelListener);
	}
}
