/*
 * Flags the next chosen date as the meeting start time (pickerIndex 0) and opens the picker; the
 * date listener reads the index back when a date is set.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class MeetingStartDateClickListener implements View.OnClickListener {
	final MettingPublishActivity activity;

	MeetingStartDateClickListener(final MettingPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pickerIndex = 0;
		activity.showDateTimePicker();
	}
}
