/*
 * Switches MyFabuDetailActivity to its third tab on click. It marks tab 2 as selected, then moves
 * the view pager to page 2, which fires the page-change listener when the page actually changes.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

/**
 * 类名: MyFabuDetailThirdTabClickListener
 * 功能: 第三个标签的点击事件类
 */
class MyFabuDetailThirdTabClickListener implements View.OnClickListener {
	final MyFabuDetailActivity activity; //活动Activity
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	MyFabuDetailThirdTabClickListener(MyFabuDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setTabSelected(2);
		activity.viewPager.setCurrentItem(2);
	}
}
