/*
 * Stores the picked date in endDate and shows it in endTimeView using dateFormat. Cancelling
 * leaves both unchanged.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import java.util.Date;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

class ToGetherOtherDateSetListener extends SlideDateTimeListener {
	ToGetherOtherDateSetListener(ToGetherOtherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherOtherModifyActivity activity;

	@Override
	public void onDateTimeCancel() {
	}

	@Override
	public void onDateTimeSet(Date date) {
		activity.endDate = date;
		activity.endTimeView.setText(activity.dateFormat.format(date));
	}
}
