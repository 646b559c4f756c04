package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

import com.example.scoolmate.util.WheelDialogHelper;

/**
 * 类名: VoteModifyTypeClickListener
 * 功能: 用于响应投票类型选择点击事件的类
 */
class VoteModifyTypeClickListener implements View.OnClickListener {
	final VoteModifyActivity activity; //活动Activity
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	VoteModifyTypeClickListener(VoteModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Options and picker are rebuilt on every click and stored on the activity, replacing any
		// earlier ones.
		activity.typeOptions = activity.getTypeOptions();
		activity.wheelPicker = WheelDialogHelper.showWheelDialog(1, activity, activity.typeOptions, null);
		activity.wheelPicker.setOnWheelChangedListener(activity.wheelListener);
		// Each click gets a new listener and title.
		activity.wheelPicker.setTitle("投票类型");
	}
}
