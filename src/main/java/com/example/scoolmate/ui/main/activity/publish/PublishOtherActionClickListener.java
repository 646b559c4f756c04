/*
 * Opens the extra-options screen's date-time picker on click; no start or end index is set first.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class PublishOtherActionClickListener implements View.OnClickListener {
	final PublishOtherActivity activity;

	PublishOtherActionClickListener(final PublishOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showDateTimePicker();
	}
}
