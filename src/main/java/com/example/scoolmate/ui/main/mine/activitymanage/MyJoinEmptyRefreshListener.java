/*
 * Handles the pull gesture on the joined list's empty-state view. A pull resets the fragment to
 * page 1 with no previous result and a new empty list, then calls loadJoinActivities; load-more
 * does nothing.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.QueryActivityResult;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 类名: MyJoinEmptyRefreshListener
 * 功能: 用于处理用户所参加的活动重新查找事件的监听器
 */
class MyJoinEmptyRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final MyJoinActivityListFragment fragment;

	/**
	 * 构造函数
	 * @param fragment 调用类的Fragment
	 */
	MyJoinEmptyRefreshListener(MyJoinActivityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		fragment.pageIndex = 1;
		fragment.resultList = null;
		fragment.activityList = new ArrayList<QueryActivityResult>();
		fragment.loadJoinActivities();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		
	}
}
