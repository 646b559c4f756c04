/*
 * Reloads the joined list from page 1 when the retry button is clicked. It first drops the
 * previous result and replaces the list with an empty one, so the reload starts over.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

import com.example.scoolmate.bean.QueryActivityResult;

import java.util.ArrayList;

/**
 * 类名: MyJoinRetryClickListener
 * 功能: 用于处理用户所参加的活动重新加载事件的监听器
 */
class MyJoinRetryClickListener implements View.OnClickListener {
	final MyJoinActivityListFragment fragment;
	
	/**
	 * 构造函数
	 * @param fragment 调用类的Fragment
	 */
	MyJoinRetryClickListener(MyJoinActivityListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.pageIndex = 1;
		fragment.resultList = null;
		fragment.activityList = new ArrayList<QueryActivityResult>();
		fragment.loadJoinActivities();
	}
}
