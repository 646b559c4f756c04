/*
 * Marks the next picked date as the start date by setting pickerIndex to 0, then opens the
 * date-time picker.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class GetTogetherStartDateClickListener implements View.OnClickListener {
	final GetToGetherPublishActivity activity;

	GetTogetherStartDateClickListener(final GetToGetherPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The index is set first because GetTogetherDateSelectListener reads it when a date is
		// set.
		this.activity.pickerIndex = 0;
		this.activity.showDateTimePicker();
	}
}
