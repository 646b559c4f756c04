/*
 * Click listener that finishes the TitleBarActivity it was built for; TitleBarActivity attaches it
 * to its back button.
 */
package com.example.scoolmate.base;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
	final TitleBarActivity activity;

	BackClickListener(TitleBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}
}
