/*
 * Keeps the tab indicator line and the tab selection in sync when the ViewPager selects a page;
 * the scroll-progress callbacks do nothing.
 */
package com.example.scoolmate.ui.main.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyNewsActivity activity;

	NewsPageChangeListener(MyNewsActivity myNewsActivity) {
		activity = myNewsActivity;
	}

	/**
	 * Each tab is half the screen wide: for page 1 on a 1080-pixel screen the offset is 540, and
	 * scrolling the parent by -540 shifts the line right by half the screen.
	 */
	@Override
	public void onPageSelected(int index) {
		// 移动底部指示线
		int translationXAmountInt = index * activity.screenWidth / 2;
		((View) activity.bottomLine.getParent()).scrollTo(
				-translationXAmountInt, activity.bottomLine.getScrollY());
		activity.selectTab(index);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
