/*
 * Opens MyMessageEditActivity for a result, passing the loaded person as a serializable extra
 * under person_message, or shows a toast when no profile has been loaded.
 */
package com.example.scoolmate.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PersonMessageEditClickListener implements View.OnClickListener {
	final MyMessageActivity activity;

	PersonMessageEditClickListener(MyMessageActivity myMessageActivity) {
		activity=myMessageActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.person == null) {
			activity.showShortToast("获取个人信息失败");
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("person_message", activity.person);
		Intent intent = new Intent(activity.activity,
				MyMessageEditActivity.class);
		intent.putExtras(bundle);
		// Request code 1 identifies this launch when the edit screen's result returns to the
		// activity.
		activity.startActivityForResult(intent, 1);
	}
}
