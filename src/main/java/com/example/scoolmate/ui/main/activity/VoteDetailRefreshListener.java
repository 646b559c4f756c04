package com.example.scoolmate.ui.main.activity;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

/**
 * Pull listener for the vote detail page. onRefresh has no body; onLoadMore loads more comments
 * and then calls refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED).
 */
class VoteDetailRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final ActivityVoteDetailActivity activity;

    VoteDetailRefreshListener(ActivityVoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        activity.loadMoreComments();
        activity.refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }
}
