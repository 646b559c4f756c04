package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

/**
 * Click listener tied to one MyJoinActivityDeyailActivity, held in a final field.
 */
class JoinDetailSeeClickListener implements View.OnClickListener {
	JoinDetailSeeClickListener(MyJoinActivityDeyailActivity activity) {
		this.activity = activity;
	}

	final MyJoinActivityDeyailActivity activity;

	@Override
	public void onClick(View v) {
	}
};
