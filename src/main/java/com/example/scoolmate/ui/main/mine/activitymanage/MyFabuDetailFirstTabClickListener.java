/*
 * Switches MyFabuDetailActivity to its first tab on click. It marks the tab as selected, then
 * moves the view pager to page 0, which fires the page-change listener when the page actually
 * changes.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

/**
 * 类名: MyFabuDetailFirstTabClickListener
 * 功能: 第一个标签的点击事件类
 */
class MyFabuDetailFirstTabClickListener implements View.OnClickListener {
	final MyFabuDetailActivity activity; //活动Activity
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	MyFabuDetailFirstTabClickListener(MyFabuDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setTabSelected(0);
		activity.viewPager.setCurrentItem(0);
	}
}
