package com.example.scoolmate.ui.main.mine.activitymanage;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

class VoteDetailRefreshListener implements PullToRefreshLayout.c {
	VoteDetailRefreshListener(MyVoteDetailActivity activity) {
		this.activity = activity;
	}

	final MyVoteDetailActivity activity;

	@Override
	public void a(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void b(PullToRefreshLayout pullToRefreshLayout) {
		activity.loadMoreComments();
		activity.refreshLayout.b(0);
	}
};
