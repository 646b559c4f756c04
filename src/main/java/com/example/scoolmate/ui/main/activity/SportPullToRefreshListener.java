/*
 * Ties the list's pull gestures to paging. A pull-down resets to page 1 and refetches. Load-more
 * sets pageIndex to 0, which only marks it as not page 1, and requestData then derives the real
 * page number from result.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.QueryActivityResult;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

class SportPullToRefreshListener implements PullToRefreshLayout.OnRefreshListener {

	final SportActivityListFragment fragment;

	SportPullToRefreshListener(SportActivityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		//重新加载第一页
		fragment.pageIndex = 1;
		fragment.result = null;
		fragment.items=new ArrayList<QueryActivityResult>();
		fragment.requestData();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		//加载更多
		fragment.pageIndex = 0;
		fragment.requestData();

	}

}
