/*
 * Refetches page 1 when the empty-state view is pulled. Clearing result makes requestData start
 * over, and a fresh items list replaces the old rows. Load-more on that view is ignored.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.QueryActivityResult;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

class TogetherEmptyRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final TogetherActivityListFragment fragment;
	TogetherEmptyRefreshListener(TogetherActivityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		fragment.pageIndex = 1;
		fragment.result = null;
		fragment.items=new ArrayList<QueryActivityResult>();
		fragment.requestData();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}
}
