/*
 * Shows the activity's picker dialog and registers the activity itself as both camera and album
 * listener, so either choice calls back into the edit screen.
 */
package com.example.scoolmate.ui.main.mine;

import android.view.View;

class PhotoPickClickListener implements View.OnClickListener {
	final MyMessageEditActivity activity;

	PhotoPickClickListener(MyMessageEditActivity myMessageEditActivity) {
		activity = myMessageEditActivity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerDialog.show();
		activity.pickerDialog.setCameraListener(activity);
		activity.pickerDialog.setAlbumListener(activity);
	}
}
