/*
 * Stores the date chosen for the extra options as endDate and shows it formatted;
 * PublishOtherSubmitClickListener later copies endDate into activityAdd only when it is not null.
 * Cancelling changes nothing.
 */
package com.example.scoolmate.ui.main.activity.publish;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import java.util.Date;

class PublishOtherDateSelectListener extends SlideDateTimeListener {
	final PublishOtherActivity activity;

	PublishOtherDateSelectListener(final PublishOtherActivity activity) {
		this.activity = activity;
	}

	public void onDateTimeCancel() {
	}

	public void onDateTimeSet(Date date) {
		activity.endDate = date;
		activity.endTimeView.setText(activity.dateFormat.format(date));
	}
}
