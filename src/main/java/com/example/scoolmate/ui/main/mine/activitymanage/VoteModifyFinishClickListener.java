package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

/**
 * 类名: VoteModifyFinishClickListener
 * 功能: 用于响应截止日期点击事件的类
 */
class VoteModifyFinishClickListener implements View.OnClickListener {
	final VoteModifyActivity activity; //活动Activity
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	VoteModifyFinishClickListener(VoteModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is not checked; every click opens the activity's date picker.
		activity.showDatePicker();
	}
}
