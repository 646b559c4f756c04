package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

class MyActivityManageFabuTabClickListener implements View.OnClickListener {

	MyActivityManageFabuTabClickListener(MyActivityMenageActivity activity) {
		this.activity = activity;
	}

	final MyActivityMenageActivity activity;

	@Override
	public void onClick(View v) {
		// Tab highlight and pager page are both set to 0 so they stay in step.
		activity.setTabSelected(0);
		activity.viewPager.setCurrentItem(0);
	}
}
