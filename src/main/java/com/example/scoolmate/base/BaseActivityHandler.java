/*
 * Handler behind BaseActivity.handler: each message goes to onMessage of the weakly held activity,
 * is dropped once that activity is gone, and any IllegalStateException thrown by onMessage is
 * swallowed.
 */
package com.example.scoolmate.base;

import android.os.Message;

class BaseActivityHandler extends BaseActivity.WeakActivityHandler {
	final BaseActivity activity;

	BaseActivityHandler(BaseActivity activity, BaseActivity reference) {
		super(reference);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (getActivityRef() != null && getActivityRef().get() != null) {
			try {
				getActivityRef().get().onMessage(msg);
			} catch (IllegalStateException e) {

			}
		}
	}
}
