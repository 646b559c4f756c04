/*
 * Reloads the history list from page 1 when the retry button is clicked. It first drops the
 * previous result and replaces the data list with an empty one, so the reload starts over.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

import com.example.scoolmate.bean.QueryActivityResult;

import java.util.ArrayList;

/**
 * 类名: MyCanjiaHistoryRetryClickListener
 * 功能: 用于处理查看用户参加过的事件重新加载事件的监听器
 */
class MyCanjiaHistoryRetryClickListener implements View.OnClickListener {
	final MyCanjiaHistoryActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	MyCanjiaHistoryRetryClickListener(MyCanjiaHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pageIndex = 1;
		activity.result = null;
		activity.dataList = new ArrayList<QueryActivityResult>();
		activity.loadJoinedActivities();
	}
}
