package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

/**
 * 类名: VoteModifyEndDateClickListener
 * 功能: 用于响应截止日期点击事件的类
 */
class VoteModifyEndDateClickListener implements View.OnClickListener {
	final VoteModifyActivity activity; //活动Activity
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	VoteModifyEndDateClickListener(VoteModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is not checked; every click opens the activity's date picker.
		activity.showDatePicker();
	}
}
