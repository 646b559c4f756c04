/*
 * Takes the date chosen in the slide date-time picker and stores it as the activity's start or end
 * date, writing the formatted text into the matching view.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import java.util.Date;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

class ToGetherDateSetListener extends SlideDateTimeListener {
	ToGetherDateSetListener(ToGetherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherModifyActivity activity;

	@Override
	public void onDateTimeCancel() {
	}

	@Override
	public void onDateTimeSet(Date date) {
		// The start and end click listeners set selectedIndex just before the picker opens; 0
		// means start, and any other value means end.
		if (activity.selectedIndex == 0) {
			activity.startDate = date;
			activity.startTimeView.setText(activity.dateFormat.format(date));
		} else {
			activity.endDate = date;
			activity.endTimeView.setText(activity.dateFormat.format(date));
		}

	}
}
