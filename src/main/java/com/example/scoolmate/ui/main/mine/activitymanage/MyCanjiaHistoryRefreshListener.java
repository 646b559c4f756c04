/*
 * Drives pull-to-refresh and load-more on the history list. It sets the paging state of
 * MyCanjiaHistoryActivity and then calls its loadJoinedActivities.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.QueryActivityResult;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 类名: MyCanjiaHistoryRefreshListener
 * 功能: 用于处理查看用户参加过的事件下拉刷新事件的监听器
 */
class MyCanjiaHistoryRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final MyCanjiaHistoryActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	MyCanjiaHistoryRefreshListener(MyCanjiaHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// The refresh header is closed at once, before the request is even sent.
		activity.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		// Resets to a first-page load: page 1, no previous result and a fresh empty list.
		activity.pageIndex = 1;
		activity.result = null;
		activity.dataList = new ArrayList<QueryActivityResult>();
		activity.loadJoinedActivities();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// A pageIndex other than 1, with result and dataList left untouched, is what separates a
		// load-more from a refresh.
		activity.pageIndex = 0;
		activity.loadJoinedActivities();
	}
}
