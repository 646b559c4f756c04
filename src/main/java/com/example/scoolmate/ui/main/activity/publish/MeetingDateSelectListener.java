/*
 * Writes the date chosen in the slide picker into the meeting's start or end time view, formatted
 * with the activity's dateFormat.
 */
package com.example.scoolmate.ui.main.activity.publish;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import java.util.Date;

class MeetingDateSelectListener extends SlideDateTimeListener {
	final MettingPublishActivity activity;

	MeetingDateSelectListener(final MettingPublishActivity activity) {
		this.activity = activity;
	}

	public void onDateTimeCancel() {
	}

	public void onDateTimeSet(Date date) {
		// Index 0 means start and any other value means end; unlike the get-together listener,
		// only the text is updated and no Date is stored.
		if (activity.pickerIndex == 0)
			activity.startTimeView.setText(activity.dateFormat.format(date));
		else
			activity.endTimeView.setText(activity.dateFormat.format(date));
	}
}
