package com.example.scoolmate.ui.main.mine.activitymanage;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

/**
 * Only onLoadMore loads data; each call appends the next page of comments.
 */
class CommentRefreshListener implements PullToRefreshLayout.OnRefreshListener {

	final CommentListFragment fragment;

	CommentRefreshListener(CommentListFragment commentListFragment) {
		fragment = commentListFragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout layout) {
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout layout) {
		fragment.loadComments();
	}
}
