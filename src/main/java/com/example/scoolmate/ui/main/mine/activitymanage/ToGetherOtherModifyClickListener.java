/*
 * Opens ToGetherOtherModifyActivity, passing the current detail as a serializable extra under
 * "activity_detail", and waits for its result.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ToGetherOtherModifyClickListener implements View.OnClickListener {
	ToGetherOtherModifyClickListener(ToGetherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherModifyActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ToGetherOtherModifyActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("activity_detail", activity.detail);
		intent.putExtras(bundle);
		// The caller's result handler uses request code 256 to tell this reply apart.
		activity.startActivityForResult(intent, 256);
		}
};
