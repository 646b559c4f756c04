package com.example.scoolmate.ui.main.activity;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

/**
 * Pull listener for the vote detail page. a has no body; b loads more comments and then calls
 * refreshLayout.b(0).
 */
class VoteDetailRefreshListener implements PullToRefreshLayout.c {
    final ActivityVoteDetailActivity activity;

    VoteDetailRefreshListener(ActivityVoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void b(PullToRefreshLayout pullToRefreshLayout) {
        activity.loadMoreComments();
        activity.refreshLayout.b(0);
    }
}
