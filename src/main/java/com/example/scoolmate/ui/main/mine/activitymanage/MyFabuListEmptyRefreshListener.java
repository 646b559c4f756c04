/*
 * Handles the pull gesture on the empty-state view of the published list. A pull resets the
 * fragment to page 1 with no previous result and a new empty list, then calls loadMyActivities;
 * load-more does nothing.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.QueryActivityResult;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 类名: MyFabuListEmptyRefreshListener
 * 功能: 用于处理已发布的活动重新查找事件的监听器
 */
class MyFabuListEmptyRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final MyFabuListFragment fragment;

	/**
	 * 构造函数
	 * @param fragment 调用类的Fragment
	 */
	MyFabuListEmptyRefreshListener(MyFabuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		fragment.pageIndex = 1;
		fragment.resultList = null;
		fragment.activityList = new ArrayList<QueryActivityResult>();
		fragment.loadMyActivities();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		
	}
}
