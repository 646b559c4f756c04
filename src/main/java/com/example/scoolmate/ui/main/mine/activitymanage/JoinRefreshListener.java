/*
 * Starts ActivityJoinFragment's next page load. Setting loadMode to 0 differs from REFRESH_MODE,
 * so onMessage appends the rows and ends the load-more animation.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

/**
 * Forwards pull events to ActivityJoinFragment; only onLoadMore loads data.
 */
class JoinRefreshListener implements PullToRefreshLayout.OnRefreshListener {

	final ActivityJoinFragment fragment;

	JoinRefreshListener(ActivityJoinFragment activityJoinFragment) {
		fragment = activityJoinFragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout layout) {

	}

	@Override
	public void onLoadMore(final PullToRefreshLayout layout) {
		fragment.loadMode = 0;
		fragment.loadJoinData();
	}
}
