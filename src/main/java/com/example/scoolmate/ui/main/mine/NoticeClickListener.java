/*
 * Click handler for MyNoticeActivity's right title text. Its onClick is empty, so a tap does
 * nothing.
 */
package com.example.scoolmate.ui.main.mine;

import android.view.View;

class NoticeClickListener implements View.OnClickListener {
	final MyNoticeActivity activity;

	NoticeClickListener(MyNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}

}
