/*
 * Opens PublishOtherActivity for the meeting's extra options through openActivity; unlike the
 * get-together form, this listener passes no extras and uses no request code.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class MeetingOtherActivityClickListener implements View.OnClickListener {
	final MettingPublishActivity activity;

	MeetingOtherActivityClickListener(final MettingPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openActivity(PublishOtherActivity.class);

	}

}
