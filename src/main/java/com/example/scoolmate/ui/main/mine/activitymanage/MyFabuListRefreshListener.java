/*
 * Handles pull-to-refresh and load-more on the published list by setting the fragment's paging
 * state and then calling loadMyActivities.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.QueryActivityResult;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 类名: MyFabuListRefreshListener
 * 功能: 用于处理已发布的活动下拉刷新事件的监听器
 */
class MyFabuListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final MyFabuListFragment fragment; //已发布的活动事件Fragment
	
	/**
	 * 构造函数
	 * @param fragment 调用类的Fragment
	 */
	MyFabuListRefreshListener(MyFabuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// A refresh forgets the last page, so loadMyActivities asks for page 1 and onMessage
		// replaces the list.
		fragment.pageIndex = 1;
		fragment.resultList = null;
		fragment.activityList = new ArrayList<QueryActivityResult>();
		fragment.loadMyActivities();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// A pageIndex of 0, or anything but 1, makes onMessage append the rows and close the
		// footer. resultList is kept, so the next page number follows it.
		fragment.pageIndex = 0;
		fragment.loadMyActivities();
	}
}
