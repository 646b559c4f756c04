/*
 * Moves the tab indicator line and marks the matching tab selected whenever the ViewPager selects
 * a page.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MyActivityMenageActivity activity;

	PageChangeListener(MyActivityMenageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Each tab spans half the screen: width 1080 at position 1 gives 540, and scrolling the
		// parent to -540 moves the line right by 540.
		int currentPosition = activity.screenWidth * position / 2;

		View lineParent = (View) activity.bottomLine.getParent();
		lineParent.scrollTo(-currentPosition, activity.bottomLine.getScrollY());

		activity.setTabSelected(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
