/*
 * On click, marks tab 0 as selected and moves the activity's ViewPager to page 0, keeping the tab
 * state and the pager in step.
 */
package com.example.scoolmate.ui.main.mine;

import android.view.View;

class NewsFirstTabClickListener implements View.OnClickListener {
	final MyNewsActivity activity;

	NewsFirstTabClickListener(MyNewsActivity myNewsActivity) {
		activity = myNewsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(0);
		activity.viewPager.setCurrentItem(0);
	}
}
