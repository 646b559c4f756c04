/*
 * Keeps the picked end date in voteEndDate and shows it in timeView using displayFormat; the
 * submit listener later parses that text back.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import java.util.Date;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

class VoteModifyDateSetListener extends SlideDateTimeListener {
	VoteModifyDateSetListener(VoteModifyActivity activity) {
		this.activity = activity;
	}

	final VoteModifyActivity activity;

	@Override
	public void onDateTimeCancel() {
	}

	@Override
	public void onDateTimeSet(Date date) {
		activity.voteEndDate = date;
		activity.timeView.setText(activity.displayFormat.format(date));
	}

}
