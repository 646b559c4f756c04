/*
 * Flags the next chosen date as the meeting end time (pickerIndex 1) and opens the picker;
 * MeetingDateSelectListener reads the index when a date is set.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class MeetingEndDateClickListener implements View.OnClickListener {
	final MettingPublishActivity activity;

	MeetingEndDateClickListener(final MettingPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pickerIndex = 1;
		activity.showDateTimePicker();
	}
}
