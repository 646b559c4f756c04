package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class MeetingPlaceholderClickListener implements View.OnClickListener {
	final MettingPublishActivity activity;

	MeetingPlaceholderClickListener(final MettingPublishActivity activity) {
		this.activity = activity;
	}
	/**
	 * Clicks are ignored; this handler does nothing.
	 */
	@Override
	public void onClick(View view) {
		
	}

}
