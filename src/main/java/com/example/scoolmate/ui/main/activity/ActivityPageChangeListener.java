/*
 * Keeps the tab strip in step with the pager. When a page is selected, it slides the underline
 * under that tab and scrolls the tab row so the chosen tab sits near the middle of the screen.
 */
package com.example.scoolmate.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.scoolmate.util.DensityUtils;
import com.example.scoolmate.util.DeviceInfo;

class ActivityPageChangeListener implements ViewPager.OnPageChangeListener {
	final ActivityTabFragment fragment;

	ActivityPageChangeListener(ActivityTabFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Tabs sit 70dp apart, so page 2 gives 140dp, plus the 5dp start inset below. Scrolling
		// the line's parent to the negative of that shifts the line right by the same amount.
		int space = DensityUtils.dpToPx(fragment.activity, 70.0F) * position;
		space += DensityUtils.dpToPx(fragment.activity, 5.0F);
		View lineParent = (View) fragment.bottomLine.getParent();
		lineParent.scrollTo(-space, fragment.bottomLine.getScrollY());

		int screenSize[] = DeviceInfo.getScreenSize(fragment.activity);
		int screenWidth = screenSize[0];
		View v = fragment.tabContainer.getChildAt(position);
		int width = v.getMeasuredWidth();
		// center the selected tab in the scroll view
		int scrollViewX = (v.getLeft() + width / 2) - screenWidth / 2;
		fragment.tabScrollView.smoothScrollTo(scrollViewX,0);
	}
}
