/*
 * Handles pull-to-refresh and load-more on the joined list by setting the fragment's paging state
 * and then calling loadJoinActivities.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.QueryActivityResult;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 类名: MyJoinRefreshListener
 * 功能: 用于处理用户所参加的活动下拉刷新事件的监听器
 */
class MyJoinRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	
	final MyJoinActivityListFragment fragment;
	
	/**
	 * 构造函数
	 * @param fragment 调用类的Fragment
	 */
	MyJoinRefreshListener(MyJoinActivityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// The refresh header is closed at once, before the request is even sent.
		fragment.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		// Resetting to page 1 with no result and an empty list makes the next request ask for page
		// 1 and replace the list.
		fragment.pageIndex = 1;
		fragment.resultList = null;
		fragment.activityList = new ArrayList<QueryActivityResult>();
		fragment.loadJoinActivities();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// A pageIndex of 0, with resultList kept, makes the request ask for the following page and
		// onMessage append it.
		fragment.pageIndex = 0;
		fragment.loadJoinActivities();
	}
}
