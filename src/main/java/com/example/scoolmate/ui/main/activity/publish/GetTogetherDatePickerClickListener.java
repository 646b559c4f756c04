/*
 * Handles a click by showing the activity's chooser dialog and registering the activity itself as
 * both its camera listener and its album listener.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class GetTogetherDatePickerClickListener implements View.OnClickListener {
	final GetToGetherPublishActivity activity;

	GetTogetherDatePickerClickListener(
			final GetToGetherPublishActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.chooserDialog.show();
		this.activity.chooserDialog.setCameraListener(this.activity);
		this.activity.chooserDialog.setAlbumListener(this.activity);
	}
}
