/*
 * A View.OnClickListener holding the MettingPublishActivity given to its constructor; neither that
 * field nor the clicked view is read by onClick.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class MeetingPublishPlaceholderClickListener implements View.OnClickListener {
	final MettingPublishActivity activity;

	MeetingPublishPlaceholderClickListener(final MettingPublishActivity activity) {
		this.activity = activity;
	}
	/**
	 * Clicks are ignored; this handler does nothing.
	 */
	@Override
	public void onClick(View view) {
		
	}

}
