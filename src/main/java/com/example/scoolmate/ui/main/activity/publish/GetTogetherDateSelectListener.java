/*
 * Receives the date chosen in the slide date-time picker and stores it as the get-together's start
 * or end date, also showing it formatted with the activity's dateFormat.
 */
package com.example.scoolmate.ui.main.activity.publish;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import java.util.Date;

class GetTogetherDateSelectListener extends SlideDateTimeListener {
	final GetToGetherPublishActivity activity;

	GetTogetherDateSelectListener(final GetToGetherPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateTimeCancel() {

	}

	@Override
	public void onDateTimeSet(Date date) {
		// The start (0) or end (1) click listener sets pickerIndex before the picker opens; any
		// value other than 0 goes to the end date.
		if (activity.pickerIndex == 0) {
			activity.startDate = date;
			activity.startTimeView.setText(activity.dateFormat.format(date));
		} else {
			activity.endDate = date;
			activity.endTimeView.setText(activity.dateFormat.format(date));
		}
	}
}
