/*
 * Stores the chosen vote deadline as endDate and shows it with dateFormat;
 * VotePublishSubmitClickListener compares endDate with the current time and parses the shown text
 * back.
 */
package com.example.scoolmate.ui.main.activity.publish;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import java.util.Date;

class VotePublishDateSelectListener extends SlideDateTimeListener {
	final VotePublishActivity activity;

	VotePublishDateSelectListener(final VotePublishActivity activity) {
		this.activity = activity;
	}

	public void onDateTimeCancel() {
	}

	public void onDateTimeSet(Date date) {
		activity.endDate = date;
		activity.endTimeView.setText(activity.dateFormat.format(date));
	}
}
