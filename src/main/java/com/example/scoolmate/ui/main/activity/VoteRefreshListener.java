/*
 * Pull handlers for the vote list. A pull-down resets pageIndex to 1, clears resultList and starts
 * a new voteList, so loadNextPage asks for page 1. A pull-up sets pageIndex to 0 to mark a
 * load-more, and loadNextPage requests the page after the last one.
 */
package com.example.scoolmate.ui.main.activity;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

class VoteRefreshListener implements PullToRefreshLayout.OnRefreshListener
{
    final VoteListFragment fragment;

    VoteRefreshListener(VoteListFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onRefresh(PullToRefreshLayout layout)
    {
        this.fragment.pageIndex = 1;
        this.fragment.resultList = null;
        this.fragment.voteList = new ArrayList<>();
        this.fragment.loadNextPage();
    }

    public void onLoadMore(PullToRefreshLayout layout)
    {
        this.fragment.pageIndex = 0;
        this.fragment.loadNextPage();
    }
}
