/*
 * Switches MyFabuDetailActivity to its second tab on click. It marks tab 1 as selected, then moves
 * the view pager to page 1, which fires the page-change listener when the page actually changes.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

/**
 * 类名: MyFabuDetailSecondTabClickListener
 * 功能: 第二个标签的点击事件类
 */
class MyFabuDetailSecondTabClickListener implements View.OnClickListener {
	final MyFabuDetailActivity activity; //活动Activity
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	MyFabuDetailSecondTabClickListener(MyFabuDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setTabSelected(1);
		activity.viewPager.setCurrentItem(1);
	}
}
