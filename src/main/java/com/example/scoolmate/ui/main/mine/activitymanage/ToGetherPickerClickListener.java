/*
 * Shows the activity's dialog and registers the activity itself as both the camera and the album
 * listener, so the activity must implement both.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

class ToGetherPickerClickListener implements View.OnClickListener {
	ToGetherPickerClickListener(ToGetherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherModifyActivity activity;

	@Override
	public void onClick(View v) {
		activity.dialog.show();
		activity.dialog.setCameraListener(activity);
		activity.dialog.setAlbumListener(activity);
	}
};
