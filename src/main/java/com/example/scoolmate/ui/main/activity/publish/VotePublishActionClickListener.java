/*
 * Opens the vote screen's date-time picker on click; no start or end index is set, since the
 * vote's date listener only ever writes endDate.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class VotePublishActionClickListener implements View.OnClickListener {
	final VotePublishActivity activity;

	VotePublishActionClickListener(final VotePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showDateTimePicker();
	}
}
