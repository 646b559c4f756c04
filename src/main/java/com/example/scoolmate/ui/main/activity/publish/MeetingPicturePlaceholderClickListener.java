/*
 * A View.OnClickListener that keeps the MettingPublishActivity it was built with in activity;
 * onClick reads neither the view nor that field.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class MeetingPicturePlaceholderClickListener implements View.OnClickListener {
	final MettingPublishActivity activity;

	MeetingPicturePlaceholderClickListener(final MettingPublishActivity activity) {
		this.activity = activity;
	}
	/**
	 * Clicks are ignored; this handler does nothing.
	 */
	@Override
	public void onClick(View view) {
		
	}

}
