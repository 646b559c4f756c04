package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

/**
 * Click listener tied to one MyJoinActivityDeyailActivity, held in a final field.
 */
class JoinDetailExitClickListener implements View.OnClickListener {
	JoinDetailExitClickListener(MyJoinActivityDeyailActivity activity) {
		this.activity = activity;
	}

	final MyJoinActivityDeyailActivity activity;

	@Override
	public void onClick(final View v) {
	}
};
