package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

/**
 * 类名: MyActivityManageCanjiaTabClickListener
 * 功能: 用于响应标签切换事件的类
 */
class MyActivityManageCanjiaTabClickListener implements View.OnClickListener {
	final MyActivityMenageActivity activity; //活动Activity
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	MyActivityManageCanjiaTabClickListener(MyActivityMenageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Always selects tab 1 and moves the pager to page 1, so highlight and page stay in step.
		activity.setTabSelected(1);
		activity.viewPager.setCurrentItem(1);
	}
}
