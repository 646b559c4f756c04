/*
 * On click, marks tab 1 as selected and moves the activity's ViewPager to page 1, so the tab and
 * pager state match.
 */
package com.example.scoolmate.ui.main.mine;

import android.view.View;

class NewsSecondTabClickListener implements View.OnClickListener {
	final MyNewsActivity activity;

	NewsSecondTabClickListener(MyNewsActivity myNewsActivity) {
		activity = myNewsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(1);
		activity.viewPager.setCurrentItem(1);
	}
}
