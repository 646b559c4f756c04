/*
 * Broadcast receiver that finishes its BaseActivity on any intent delivered to it; BaseActivity
 * registers it only for EXIT_ACTION.
 */
package com.example.scoolmate.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	FinishReceiver(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.activity.finish();
	}

}
