/*
 * Handles the pull-to-refresh layout. Pulling down does nothing; pulling up calls loadMoreComments
 * and then reports the load as finished with SUCCEED.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

class VoteDetailRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	VoteDetailRefreshListener(MyVoteDetailActivity activity) {
		this.activity = activity;
	}

	final MyVoteDetailActivity activity;

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		activity.loadMoreComments();
		activity.refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
	}
};
