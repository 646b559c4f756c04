/*
 * Keeps the tab header in step with the pager: on page selection it slides the indicator line and
 * marks the matching tab.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 类名: MyFabuDetailPageChangeListener
 * 功能: 用于响应标签页切换事件的类
 */
class MyFabuDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyFabuDetailActivity activity; //活动Activity
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	MyFabuDetailPageChangeListener(MyFabuDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		int curTabWidth = (activity.screenWidth * position) / 3;
		((View) activity.bottomLine.getParent()).scrollTo(-curTabWidth,activity.bottomLine.getScrollY());
		activity.setTabSelected(position);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
