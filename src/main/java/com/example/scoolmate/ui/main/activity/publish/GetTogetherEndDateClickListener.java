/*
 * Marks the next picked date as the end date by setting pickerIndex to 1, then opens the
 * activity's date-time picker.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class GetTogetherEndDateClickListener implements View.OnClickListener {
	final GetToGetherPublishActivity activity;

	GetTogetherEndDateClickListener(final GetToGetherPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// This must be set before showDateTimePicker, because the date listener reads the index in
		// onDateTimeSet.
		this.activity.pickerIndex = 1;
		this.activity.showDateTimePicker();
	}
}
