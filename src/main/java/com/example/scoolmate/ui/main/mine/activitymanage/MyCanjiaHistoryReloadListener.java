/*
 * Handles the pull gesture on the history screen's empty-state view. A pull resets paging to page
 * 1 with no previous result and an empty list, then reloads; load-more does nothing here.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.QueryActivityResult;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 类名: MyCanjiaHistoryReloadListener
 * 功能: 用于处理查看用户参加过的事件重新加载事件的监听器
 */
class MyCanjiaHistoryReloadListener implements PullToRefreshLayout.OnRefreshListener {
	final MyCanjiaHistoryActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	MyCanjiaHistoryReloadListener(MyCanjiaHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		activity.pageIndex = 1;
		activity.result = null;
		activity.dataList = new ArrayList<QueryActivityResult>();
		activity.loadJoinedActivities();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		
	}
}
